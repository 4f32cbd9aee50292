/*
 * Runs one request off the main thread and reports the outcome on it. sendRequest records the
 * transaction code in preferences and fails straight to onError when there is no network.
 * Otherwise it starts a RequestTask with a NetBean holding the request, content class and
 * callback. doInBackground fetches the body through HttpWrapper, parses it with NetworkUtils, and
 * stores either the HeadResp or an exception in that NetBean. onPostExecute, on the main thread,
 * then calls exactly one of onError, onSuccess or onOther.
 */
package com.alrirel.zhikang.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alrirel.zhikang.base.BaseApp;
import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.enums.TxStatusEnum;
import com.alrirel.zhikang.utils.CommonUtils;
import com.alrirel.zhikang.utils.SPUtil;
import com.google.gson.Gson;

/**
 * Sends a request in the background and answers its callback on the main thread.
 */
public class HttpUtils {

    /**
     * Replaces an empty body, which HttpWrapper returns on an HTTP error status. That case then
     * arrives as a parsed response with code -1000 and a local-network message, not as an
     * exception.
     */
    private static final String NO_ANSWER = "{\"code\":\"-1000\",\"message\":\"请求失败，请检查本地网络通讯\"}";

    public static void sendRequest(HeadReq request, Class<?> contentClass, Callback<HeadResp> callback) {
        Context context = BaseApp.getContext();
        // The code is saved before the network check, so it is recorded even for requests that
        // never leave the device.
        SPUtil.saveBean(context, "http_request_tx_code", request.getTxCode());
        if (!CommonUtils.checkNetwork(context)) {
            // Called directly on the caller's thread before any task exists, so this onError is
            // not deferred like the others.
            callback.onError(request, new IllegalStateException("网络不通畅，请检查网络设置"));
            return;
        }
        // Each request gets a new task, since an AsyncTask instance can execute only once.
        new RequestTask().execute(new NetBean(request, contentClass, callback));
    }

    private static class RequestTask extends AsyncTask<NetBean, Void, NetBean> {

        @Override
        protected NetBean doInBackground(NetBean... netBeans) {
            NetBean netBean = netBeans[0];
            try {
                // A blocking HTTP call, allowed here because doInBackground runs on a worker
                // thread.
                String result = HttpWrapper.getInstance(BaseApp.getContext()).getStringResponse(netBean.request);
                if (TextUtils.isEmpty(result)) {
                    result = NO_ANSWER;
                }
                // Text that is not a JSON object yields null. Malformed text throws from the Gson
                // parser and lands in the catch below.
                netBean.mHeadResp = NetworkUtils.parseResult(new Gson(), result, netBean.responseClass, HeadResp.class);
                if (netBean.mHeadResp == null) {
                    netBean.exception = new IllegalStateException("无法解析的应答：" + result);
                }
            } catch (Exception e) {
                // Any failure, including an IOException from the HTTP call, is kept for
                // onPostExecute instead of escaping the worker thread.
                netBean.exception = e;
            }
            return netBean;
        }

        @Override
        protected void onPostExecute(NetBean netBean) {
            // A stored exception takes priority. Otherwise mHeadResp is non-null, because a null
            // parse result always sets exception.
            if (netBean.exception != null) {
                netBean.callback.onError(netBean.request, netBean.exception);
            } else if (TxStatusEnum.SUCCESS.getCode().equalsIgnoreCase(netBean.mHeadResp.getCode())) {
                netBean.callback.onSuccess(netBean.request, netBean.mHeadResp);
            } else {
                netBean.callback.onOther(netBean.request, netBean.mHeadResp);
            }
        }
    }
}
