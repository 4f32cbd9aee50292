/*
 * Turns heart-rate requests into server calls. Each method builds a request from the user id and a
 * TxCodeEnum code, then passes it to HttpUtils.sendRequest along with the response class to parse
 * into. An anonymous Callback relays the outcome to the caller's listener. A reply reaches success
 * only when its content is an instance of that class. Server rejections arrive in onOther and
 * transport exceptions in onError, and the methods differ in whether an exception is forwarded to
 * the listener or only shown via MessageHelper. The only state is the context used for those
 * messages and a watcher reference that exitWatchesData stops.
 */
package com.alrirel.zhikang.model.impl.home;

import android.content.Context;
import android.util.Log;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.request.HealthByDateHistoryReq;
import com.alrirel.zhikang.bean.request.HealthHistoryReq;
import com.alrirel.zhikang.bean.response.HeartRate10Resp;
import com.alrirel.zhikang.bean.response.HeartRateResp;
import com.alrirel.zhikang.bean.response.ListHeartRateHistoryResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.home.HeartRateModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.network.WatchesHeartRateUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class HeartRateModelImpl implements HeartRateModel {
    /**
     * Used only to display transport errors through MessageHelper in the methods that do not
     * forward them to the listener.
     */
    private Context mContext;
    /**
     * Watcher stopped by exitWatchesData; null means there is nothing to stop.
     */
    private WatchesHeartRateUtils mWatchesHeartRateUtils;

    public HeartRateModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void exitWatchesData() {
        // The exit flag is set before cancel(true), and the reference is then cleared, so a second
        // call finds null and does nothing.
        if (mWatchesHeartRateUtils != null) {
            mWatchesHeartRateUtils.setExit(true);
            mWatchesHeartRateUtils.cancel(true);
            mWatchesHeartRateUtils = null;
        }
    }

    @Override
    public void getHeartRate(int userId, final HeartRatePressureListener heartRatePressureListener) {
        // Unlike the query methods, this check request passes an extra argument of 2 to CommonReq;
        // the reply is parsed as HeartRateResp, the same class getLastHeartRate expects.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.HEART_RATE_CHECK, 2);
        HttpUtils.sendRequest(commonReq, HeartRateResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                // The instanceof test also fails for null. If the content is missing or of another
                // class, neither success nor failed is called, so the caller gets no reply.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof HeartRateResp) {
                    HeartRateResp heartRateResp = (HeartRateResp) headResp.getContent();
                    heartRatePressureListener.success(heartRateResp);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // The failure text joins the server code and message with a hyphen, e.g. code
                    // 7 and message "timeout" become "7-timeout"; the history methods below pass
                    // only the message.
                    heartRatePressureListener.failed(headResp.getCode() + "-" + headResp.getMessage());
                } else {
                    heartRatePressureListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // Here a transport exception reaches the listener as e.toString(), which gives the
                // exception class name followed by its message.
                heartRatePressureListener.failed(e.toString());
            }
        });
    }

    @Override
    public void getLastHeartRate(int userId, final HeartRatePressureListener heartRatePressureListener) {
        // Fetches the latest stored reading rather than starting a check; it parses into the same
        // HeartRateResp class, so one listener type serves both methods.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.HEART_RATE_QUERY_LAST);
        HttpUtils.sendRequest(commonReq, HeartRateResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof HeartRateResp) {
                    HeartRateResp heartRateResp = (HeartRateResp) headResp.getContent();
                    heartRatePressureListener.success(heartRateResp);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    heartRatePressureListener.failed(headResp.getCode() + "-" + headResp.getMessage());
                } else {
                    heartRatePressureListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // Unlike getHeartRate, an exception here is only shown to the user, and the
                // listener gets neither success nor failed.
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void getLast10HeartRate(int userId, final HeartRate10Listener heartRate10Listener) {
        // HeartRate10Resp is both the class HttpUtils is told to parse into and the class the
        // instanceof test below requires, so the two must change together.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.HEART_RATE_QUERY_LAST10);
        HttpUtils.sendRequest(commonReq, HeartRate10Resp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof HeartRate10Resp) {
                    HeartRate10Resp heartRate10Resp = (HeartRate10Resp) headResp.getContent();
                    heartRate10Listener.success(heartRate10Resp);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    heartRate10Listener.failed(headResp.getCode() + "-" + headResp.getMessage());
                } else {
                    heartRate10Listener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // As in getLastHeartRate, a transport exception is only displayed; the listener is
                // not told.
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void getHeartRateHistory(int userId, String year, String month, String day, final HeartRateHistoryListener heartRateHistoryListener) {
        // Day-based history: year, month and day strings go into HealthHistoryReq unchanged with
        // code HEART_RATE_QUERY; getHeartRateHistoryByDate uses the same code with a from/to range
        // instead.
        HealthHistoryReq healthHistoryReq = new HealthHistoryReq(TxCodeEnum.HEART_RATE_QUERY, userId, year, month, day);
        HttpUtils.sendRequest(healthHistoryReq, ListHeartRateHistoryResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof ListHeartRateHistoryResp) {
                    ListHeartRateHistoryResp respData = (ListHeartRateHistoryResp) headResp.getContent();
                    heartRateHistoryListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // History failures report only the server message, without the code prefix
                    // used by the single-reading methods.
                    heartRateHistoryListener.failed(headResp.getMessage());
                } else {
                    heartRateHistoryListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // This exception path informs the listener, unlike the range query below.
                heartRateHistoryListener.failed(e.toString());
            }
        });
    }

    @Override
    public void getHeartRateHistoryByDate(int userId, String fromDate, String toDate, final HeartRateHistoryListener heartRateHistoryListener) {
        // Range query; fromDate and toDate are passed through unchanged, so their format is
        // whatever HealthByDateHistoryReq expects.
        HealthByDateHistoryReq healthByDateHistoryReq = new HealthByDateHistoryReq(TxCodeEnum.HEART_RATE_QUERY, userId, fromDate, toDate);
        HttpUtils.sendRequest(healthByDateHistoryReq, ListHeartRateHistoryResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof ListHeartRateHistoryResp) {
                    ListHeartRateHistoryResp respData = (ListHeartRateHistoryResp) headResp.getContent();
                    heartRateHistoryListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    heartRateHistoryListener.failed(headResp.getMessage());
                } else {
                    heartRateHistoryListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // The exception is logged at info level and shown to the user; the listener
                // receives no callback.
                Log.i("222222", "onError: " + e.toString());
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }


}
