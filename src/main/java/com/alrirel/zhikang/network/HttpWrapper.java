package com.alrirel.zhikang.network;

import android.content.Context;

import com.alrirel.zhikang.R;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a request to the app's server (the server_url setting): POST to the transaction's path,
 * with the URL parameters as further path segments, the headers and the JSON body.
 */
public class HttpWrapper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpWrapper instance;
    private final Context mContext;
    /**
     * The connect and read limits are separate, 15 seconds each.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private HttpWrapper(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls get the same instance.
     */
    public static synchronized HttpWrapper getInstance(Context context) {
        if (instance == null) {
            instance = new HttpWrapper(context);
        }
        return instance;
    }

    /**
     * @return the body of the reply, "" when the server answered with an error status
     */
    public String getStringResponse(RequestParam req) throws IOException {
        // server_url and the code are joined with no separator; urlParam ["12","3"] then appends
        // "/12/3".
        StringBuilder url = new StringBuilder(mContext.getString(R.string.server_url)).append(req.getTxCode().getCode());
        if (req.getUrlParam() != null) {
            for (String param : req.getUrlParam()) {
                url.append('/').append(param);
            }
        }
        Request.Builder builder = new Request.Builder().url(url.toString()).post(RequestBody.create(JSON, req.getJson()));
        // header() replaces an earlier value with the same name, so the last entry for a name
        // wins.
        for (Map.Entry<String, String> header : req.getHeaders(mContext).entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // The body is read inside the try, before the response is closed.
        try (Response response = mClient.newCall(builder.build()).execute()) {
            // Any non-2xx status gives "", and the status code is dropped.
            return response.isSuccessful() ? response.body().string() : "";
        }
    }
}
