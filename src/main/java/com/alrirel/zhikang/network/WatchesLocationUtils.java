/*
 * Asks the server to locate a user's watch, then polls until a location newer than the request
 * appears. doInBackground posts a LOCATION_POSITION command. If that reply's code is success, it
 * waits 6 seconds and re-sends the bean's own request in a loop, testing each parsed reply with
 * isDownSuccess. The chosen HeadResp or exception is stored on the NetBean and http_request_flg is
 * set to N. onPostExecute then reports to the bean's callback, caching the last location on
 * success.
 */
package com.alrirel.zhikang.network;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.LocationBean;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.request.LocationReq;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.bean.response.ListLocationResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.enums.TxStatusEnum;
import com.alrirel.zhikang.utils.SPUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class WatchesLocationUtils extends AsyncTask<NetBean, Void, NetBean> {
    private final String TAG = "WatchesLocationUtils";

    private Context mContext;
    private final OkHttpClient okHttpClient;
    private volatile boolean isExit = false;
    private int loopCount = 0;

    /**
     * Set at the start of doInBackground. isDownSuccess treats a location as fresh only if its
     * created date is at or after this moment.
     */
    private Date requestDate;

    public WatchesLocationUtils(Context context) {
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
    private boolean isDownSuccess(HeadResp headResp) {
        boolean isSuccess = false;
        if (headResp != null) {
            if (headResp.getContent() != null && headResp.getContent() instanceof ListLocationResp) {
                ListLocationResp locationResp = (ListLocationResp) headResp.getContent();
                /* 判断是否有最终的定位数据 */
                if (locationResp.getLocations() != null && locationResp.getLocations() != null && locationResp.getLocations().size() > 0) {
                    LocationBean locationBean = locationResp.getLocations().get(locationResp.getLocations().size() - 1);

                    /* 解析时间 */
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = sdf.parse(locationBean.getCreatedDate());
                        if (requestDate.compareTo(date) <= 0) {
                            isSuccess = true;
                        }
                    } catch (ParseException pe) {
                    }
                }
            }
        }
        return isSuccess;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected NetBean doInBackground(NetBean... netBeans) {
        NetBean netBean = netBeans[0];
        try {
            /* 1. 调用请求信息 */
            requestDate = new Date();

            // The cast requires netBean.request to be a LocationReq. Only its user id is reused to
            // build the locate command, while the loop below sends the original request.
            CommonReq comReq = new CommonReq(((LocationReq) netBean.request).getUserId(), TxCodeEnum.LOCATION_POSITION, 2);
            String strResult = HttpWrapper.getInstance(mContext).getStringResponse(comReq);

            /* 2. 只要服务器响应，判断定位是否成功 */
            if (TextUtils.isEmpty(strResult)) {
                /* 服务器通信失败 */
                Log.i(TAG, "服务器通讯失败");
                // An empty reply is replaced by a failure body with code -1000 so parsing still
                // yields a HeadResp. That HeadResp is then stored without polling whenever its
                // code differs from the success code.
                strResult = "{\"code\":\"-1000\",\"message\":\"请求失败，请检查本地网络通讯\"}";
            }

            /* 2.1 如果返回码不为成功，不再轮询 */
            HeadResp firstResp = NetworkUtils.parseResult(new Gson(), strResult, CommonResp.class, HeadResp.class);
            // A null parse result returns early with neither mHeadResp nor exception set, so the
            // flag is reset here because the reset at the end is skipped. onPostExecute then calls
            // onError with a null exception.
            if (firstResp == null) {
                /* Json解析出错/释放全局锁 */
                SPUtil.saveString(mContext, "http_request_flg", "N");

                return netBean;
            }

            if (!(TxStatusEnum.SUCCESS.getCode().equals(firstResp.getCode()))) {
                netBean.mHeadResp = firstResp;
            } else {
                /* 2.2 等待6秒，开始第一次循环 */
                Thread.sleep(6000);

                // isExit is shared with setExit, so another thread can stop polling; the field is
                // volatile so the stop is seen here.
                while (!isExit) {
                    /* 重复调用 */
                    String strResultLoop = HttpWrapper.getInstance(mContext).getStringResponse(netBean.request);

                    /* 2. 只要服务器响应，判断定位是否成功 */
                    if (TextUtils.isEmpty(strResultLoop)) {
                        /* 服务器通信失败 */
                        Log.i(TAG, "服务器通讯失败");
                        strResultLoop = "{\"code\":\"-1000\",\"message\":\"请求失败，请检查本地网络通讯\"}";
                    }

                    /* 解析定位结果 */
                    HeadResp headResp = NetworkUtils.parseResult(new Gson(), strResultLoop, netBean.responseClass, HeadResp.class);

                    // A fresh location stops the loop without the 3-second sleep. If setExit(true)
                    // stops the loop before any reply is stored, mHeadResp stays null and
                    // onPostExecute reports onError with null.
                    if (isDownSuccess(headResp)) {
                        isExit = true;
                        netBean.mHeadResp = headResp;
                    } else {
                        /* 睡眠 */
                        Thread.sleep(3000);
                    }

                    loopCount++;
                    // Each pass adds one, so the fourth pass makes the count 4 and stops the loop,
                    // keeping that pass's reply even if its location is stale. This caps polling
                    // at four requests after the initial 6-second wait, with at most four 3-second
                    // sleeps.
                    if (loopCount > 3) {
                        isExit = true;
                        netBean.mHeadResp = headResp;

                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            netBean.exception = e;
        } catch (JsonParseException e) {
            Log.e(TAG, e.toString());
            netBean.exception = e;
        } catch (Exception e) {
            // An InterruptedException from either sleep also lands here and is stored like any
            // other failure.
            Log.e(TAG, e.toString());
            netBean.exception = e;
        }

        /* 释放全局锁 */
        SPUtil.saveString(mContext, "http_request_flg", "N");

        return netBean;
    }

    @Override
    protected void onPostExecute(NetBean bean) {
        // An exception is reported first. A success code, compared ignoring case, calls onSuccess
        // after caching the newest location; any other code calls onOther; a missing response
        // calls onError with a null exception.
        if (bean.exception != null) {
            bean.callback.onError(bean.request, bean.exception);
        } else {
            if (bean.mHeadResp != null) {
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
            } else {
                bean.callback.onError(bean.request, null);
            }
        }
    }
}
