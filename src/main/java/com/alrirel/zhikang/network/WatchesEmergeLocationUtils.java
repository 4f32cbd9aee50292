/*
 * Sends a NetBean's request once on a worker thread and hands the parsed result to the bean's
 * callback on the main thread. doInBackground calls HttpWrapper and parses the reply into a
 * HeadResp using the bean's responseClass. Any exception is stored on the bean, and the shared
 * preference http_request_flg is then set to N. onPostExecute routes the bean to onError,
 * onSuccess or onOther, and on success caches the newest location under watches_last_location.
 */
package com.alrirel.zhikang.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.response.ListLocationResp;
import com.alrirel.zhikang.enums.TxStatusEnum;
import com.alrirel.zhikang.utils.SPUtil;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class WatchesEmergeLocationUtils extends AsyncTask<NetBean, Void, NetBean> {
    private final String TAG = "WatchesEmergeLocationUtils";

    private Context mContext;
    private final OkHttpClient okHttpClient;
    private boolean isExit = false;
    private int loopCount = 0;

    private Date requestDate;

    public WatchesEmergeLocationUtils(Context context) {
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
    protected NetBean doInBackground(NetBean... netBeans) {
        NetBean netBean = netBeans[0];

        try {
            /* 调用服务器 */
            String strResult = HttpWrapper.getInstance(mContext).getStringResponse(netBean.request);

            /* Json解析 */
            String parseStr = strResult;
            if (TextUtils.isEmpty(strResult)) {
                // An empty or null reply is replaced by a fixed failure body with code -1000, so
                // the parse below always has JSON to read instead of an empty string.
                parseStr = "{\"code\":\"-1000\",\"message\":\"请求失败，请检查本地网络通讯\"}";
            }

            HeadResp headResp = NetworkUtils.parseResult(new Gson(), parseStr, netBean.responseClass, HeadResp.class);
            if (headResp != null) {
                netBean.mHeadResp = headResp;
            } else {
                netBean.mHeadResp = null;
            }
        } catch (IOException e) {
            netBean.exception = e;
        } catch (JsonParseException e) {
            //Json解析出错/
            netBean.exception = e;
        } catch (Exception e) {
            netBean.exception = e;
        }

        /* 释放全局锁 */
        SPUtil.saveString(mContext, "http_request_flg", "N");

        // Every path reaches this return, including each caught exception, so the flag reset just
        // above always runs before the result goes to onPostExecute.
        return netBean;
    }

    @Override
    protected void onPostExecute(NetBean bean) {
        // A stored exception takes priority over any parsed response. When mHeadResp is null and
        // no exception was set, no callback is called at all.
        if (bean.exception != null) {
            bean.callback.onError(bean.request, bean.exception);
        } else {
            if (bean.mHeadResp != null) {
                // The code comparison ignores case. On success, if the content is a non-empty
                // ListLocationResp, its last element is cached first; for example, with three
                // locations, index 2 is saved.
                if (TxStatusEnum.SUCCESS.getCode().equalsIgnoreCase(bean.mHeadResp.getCode())) {

                    /* 保存缓存 */
                    if (bean.mHeadResp.getContent() != null && bean.mHeadResp.getContent() instanceof ListLocationResp) {
                        ListLocationResp locationResp = (ListLocationResp) bean.mHeadResp.getContent();
                        if (locationResp != null) {
                            if (locationResp.getLocations() != null) {
                                if (locationResp.getLocations().size() > 0) {
                                    SPUtil.saveBean(mContext, "watches_last_location",
                                            locationResp.getLocations().get(locationResp.getLocations().size() - 1));
                                }
                            }
                        }
                    }

                    bean.callback.onSuccess(bean.request, bean.mHeadResp);
                } else {
                    bean.callback.onOther(bean.request, bean.mHeadResp);
                }
            }
        }
    }

}
