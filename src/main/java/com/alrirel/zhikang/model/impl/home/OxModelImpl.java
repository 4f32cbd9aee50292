/*
 * Blood-oxygen model offering a single check, the latest reading, the last ten readings, and
 * history by day or by date range. Each request is sent through HttpUtils.sendRequest with a
 * TxCodeEnum code and the response class to parse into. Each anonymous Callback casts the reply
 * content to that class and hands it to the listener, or turns a server rejection into a failure
 * string. Transport exceptions are passed to the listener in getOx and getOxHistory, but only
 * displayed via MessageHelper in getLastOx, getLast10Ox and getOxHistoryByDate. Shared state is
 * the context for those messages and a watcher reference cleared by exitWatchesData.
 */
package com.alrirel.zhikang.model.impl.home;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.request.HealthByDateHistoryReq;
import com.alrirel.zhikang.bean.request.HealthHistoryReq;
import com.alrirel.zhikang.bean.response.ListOxHistoryResp;
import com.alrirel.zhikang.bean.response.Ox10Resp;
import com.alrirel.zhikang.bean.response.OxResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.home.OxModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.network.WatchesOxUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class OxModelImpl implements OxModel {
    /**
     * Needed only by the MessageHelper.showInfo calls in onError handlers.
     */
    private Context mContext;
    /**
     * exitWatchesData acts on this only when it is non-null.
     */
    private WatchesOxUtils mWatchesOxUtils;

    public OxModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void exitWatchesData() {
        // The exit flag is set first, then cancel(true) runs, then the field is cleared, which
        // makes a repeated call a no-op.
        if (mWatchesOxUtils != null) {
            mWatchesOxUtils.setExit(true);
            mWatchesOxUtils.cancel(true);
            mWatchesOxUtils = null;
        }
    }

    @Override
    public void getOx(int userId, final OxListener oxListener) {
        // The check request is the only one here built with the extra argument 2; getLastOx and
        // getLast10Ox omit it.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.OX_CHECK, 2);
        HttpUtils.sendRequest(commonReq, OxResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                // A reply whose content is null or of another class triggers neither success nor
                // failed.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof OxResp) {
                    OxResp oxResp = (OxResp) headResp.getContent();
                    oxListener.success(oxResp);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // Failure text has the form code-message, e.g. code 3 and message "offline"
                    // give "3-offline".
                    oxListener.failed(headResp.getCode() + "-" + headResp.getMessage());
                } else {
                    // Reached when onOther is invoked with no response object.
                    oxListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // Exceptions here go back to the listener as e.toString().
                oxListener.failed(e.toString());
            }
        });
    }

    @Override
    public void getLastOx(int userId, final OxListener oxListener) {
        // Latest stored reading; it is parsed into OxResp like getOx, so one OxListener type
        // serves both.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.OX_QUERY_LAST);
        HttpUtils.sendRequest(commonReq, OxResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof OxResp) {
                    OxResp oxResp = (OxResp) headResp.getContent();
                    oxListener.success(oxResp);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    oxListener.failed(headResp.getCode() + "-" + headResp.getMessage());
                } else {
                    oxListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // Only a message is shown; the listener gets no callback on a transport error.
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void getLast10Ox(int userId, final Ox10Listener ox10Listener) {
        // HttpUtils parses into Ox10Resp and the check below tests for the same class, so changing
        // one requires changing the other.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.OX_QUERY_LAST10);
        HttpUtils.sendRequest(commonReq, Ox10Resp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof Ox10Resp) {
                    Ox10Resp ox10Resp = (Ox10Resp) headResp.getContent();
                    ox10Listener.success(ox10Resp);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    ox10Listener.failed(headResp.getCode() + "-" + headResp.getMessage());
                } else {
                    ox10Listener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // As in getLastOx, the error is displayed, not forwarded.
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void getOxHistory(int userId, String year, String month, String day, final OxHistoryListener oxHistoryListener) {
        // Day history uses OX_QUERY with the year, month and day strings as given; the range
        // variant uses the same code.
        HealthHistoryReq healthHistoryReq = new HealthHistoryReq(TxCodeEnum.OX_QUERY, userId, year, month, day);
        HttpUtils.sendRequest(healthHistoryReq, ListOxHistoryResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof ListOxHistoryResp) {
                    ListOxHistoryResp respData = (ListOxHistoryResp) headResp.getContent();
                    oxHistoryListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // History failures carry only the message, without the code prefix.
                    oxHistoryListener.failed(headResp.getMessage());
                } else {
                    oxHistoryListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                oxHistoryListener.failed(e.toString());
            }
        });
    }

    @Override
    public void getOxHistoryByDate(int userId, String fromDate, String toDate, final OxHistoryListener oxHistoryListener) {
        // The from and to dates go unchanged into HealthByDateHistoryReq.
        HealthByDateHistoryReq healthByDateHistoryReq = new HealthByDateHistoryReq(TxCodeEnum.OX_QUERY, userId, fromDate, toDate);
        HttpUtils.sendRequest(healthByDateHistoryReq, ListOxHistoryResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof ListOxHistoryResp) {
                    ListOxHistoryResp respData = (ListOxHistoryResp) headResp.getContent();
                    oxHistoryListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    oxHistoryListener.failed(headResp.getMessage());
                } else {
                    oxHistoryListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // Unlike getOxHistory, an exception here is only displayed.
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }


}
