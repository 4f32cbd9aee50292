/*
 * Builds the same 15-second OkHttpClient and exit flag as the other watch tasks. Its background
 * step only reads the first NetBean and returns null, so executing it sends no request and reaches
 * no callback.
 */
package com.alrirel.zhikang.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class WatchesBsUtils extends AsyncTask<NetBean, Void, Void> {
    private final String TAG = "WatchesBsUtils";

    private Context mContext;
    private final OkHttpClient okHttpClient;
    private boolean isExit = false;

    private Date requestDate;

    public WatchesBsUtils(Context context) {
        mContext = context;
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected Void doInBackground(NetBean... netBeans) {
        // Indexing the first element throws if execute is called with no arguments.
        NetBean netBean = netBeans[0];

        return null;
    }

}
