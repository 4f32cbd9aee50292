/*
 * Sends one blood oxygen check on an AsyncTask worker thread. It takes the user id from the first
 * NetBean's CommonReq, builds a CommonReq with TxCodeEnum.OX_CHECK and the value 2, and posts it
 * through HttpWrapper. An empty reply is only logged. A thrown exception is logged and stored on
 * the NetBean, but the task returns null and defines no onPostExecute, so no callback fires.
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

public class WatchesOxUtils extends AsyncTask<NetBean, Void, Void> {
    private final String TAG = "WatchesOxUtils";

    private Context mContext;
    private final OkHttpClient okHttpClient;
    private boolean isExit = false;

    private Date requestDate;

    public WatchesOxUtils(Context context) {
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
        // Read outside the try, so an empty argument array is not caught. The request must also be
        // a CommonReq, or the cast below throws into the catch.
        NetBean netBean = netBeans[0];
        try {
            /* 1. 调用请求信息 */
            requestDate = new Date();

            CommonReq comReq = new CommonReq(((CommonReq) netBean.request).getUserId(), TxCodeEnum.OX_CHECK, 2);
            String strResult = HttpWrapper.getInstance(mContext).getStringResponse(comReq);

            /* 2. 判断服务器是否有响应 */
            if (TextUtils.isEmpty(strResult)) {
                /* 服务器通信失败 */
                Log.i(TAG, "服务器通讯失败");
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            netBean.exception = ex;
        }

        return null;
    }

}
