/*
 * Sends one blood check request on an AsyncTask worker thread. It takes the user id from the first
 * NetBean's CommonReq, builds a new CommonReq with TxCodeEnum.BLOOD_CHECK and the value 2, and
 * posts it through the HttpWrapper singleton. The reply is only checked for emptiness and logged,
 * and the task returns null with no onPostExecute, so no callback is reached.
 */
package com.alrirel.zhikang.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class WatchesBloodUtils extends AsyncTask<NetBean, Void, Void> {
    private final String TAG = "WatchesLocationUtils";

    private Context mContext;
    private final OkHttpClient okHttpClient;
    private boolean isExit = false;

    private Date requestDate;

    public WatchesBloodUtils(Context context) {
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
        // This read sits outside the try, so an empty argument array is not caught below. Callers
        // must pass at least one NetBean whose request is a CommonReq.
        NetBean netBean = netBeans[0];
        try {
            /* 1. 调用请求信息 */
            requestDate = new Date();

            CommonReq comReq = new CommonReq(((CommonReq) netBean.request).getUserId(), TxCodeEnum.BLOOD_CHECK, 2);
            String strResult = HttpWrapper.getInstance(mContext).getStringResponse(comReq);

            /* 2. 判断服务器是否有响应 */
            if (TextUtils.isEmpty(strResult)) {
                /* 服务器通信失败 */
                Log.i(TAG, "服务器通讯失败");
            }

        } catch (Exception ex) {
            // A failed cast or request ends here and is only logged; the NetBean gets no exception
            // set.
            Log.e(TAG, ex.toString());
        }

        return null;
    }

}
