/*
 * Fetches step-count data in three shapes, all under the PEDOMETER_QUERY transaction code: a day's
 * records, records over a date range, and the latest record. Each method builds its request and
 * sends it through HttpUtils.sendRequest with the class to parse into. The callback casts the
 * content to ListPedometerResp or PedometerResp before calling success. The two list queries share
 * one PedometerListener, while the latest-record query uses LastPedometerListener. Server
 * rejections report only the message. Exceptions are handled differently in each method:
 * forwarded, displayed via the stored context, or replaced by a fixed text.
 */
package com.alrirel.zhikang.model.impl.home;

import android.content.Context;
import android.util.Log;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.request.HealthByDateHistoryReq;
import com.alrirel.zhikang.bean.request.HealthHistoryReq;
import com.alrirel.zhikang.bean.response.ListPedometerResp;
import com.alrirel.zhikang.bean.response.PedometerResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.home.PedometerModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class PedometerModelImpl implements PedometerModel {
    /**
     * Used only by getPedometerByDate to display a transport error.
     */
    private Context mContext;

    public PedometerModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void getPedometer(int userId, String year, String month, String day, final PedometerListener pedometerListener) {
        // Year, month and day strings are passed into HealthHistoryReq as given.
        HealthHistoryReq healthHistoryReq = new HealthHistoryReq(TxCodeEnum.PEDOMETER_QUERY, userId, year, month, day);
        HttpUtils.sendRequest(healthHistoryReq, ListPedometerResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                // Content that is missing or not a ListPedometerResp yields no callback.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof ListPedometerResp) {
                    ListPedometerResp respData = (ListPedometerResp) headResp.getContent();
                    pedometerListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // Only the server message is reported; a null reply gets the fixed
                    // unknown-error text instead.
                    pedometerListener.failed(headResp.getMessage());
                } else {
                    pedometerListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // The exception is logged at info level and also forwarded to the listener.
                Log.i("222222", "onError: " + e.toString());
                pedometerListener.failed(e.toString());
            }
        });
    }

    @Override
    public void getPedometerByDate(int userId, String fromDate, String toDate, final PedometerListener pedometerListener) {
        // Same code and result class as getPedometer; only the request type differs, carrying a
        // from/to range instead of year, month and day.
        HealthByDateHistoryReq healthByDateHistoryReq = new HealthByDateHistoryReq(TxCodeEnum.PEDOMETER_QUERY, userId, fromDate, toDate);
        HttpUtils.sendRequest(healthByDateHistoryReq, ListPedometerResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof ListPedometerResp) {
                    ListPedometerResp respData = (ListPedometerResp) headResp.getContent();
                    pedometerListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    pedometerListener.failed(headResp.getMessage());
                } else {
                    pedometerListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // Here the exception is logged and shown to the user, but the listener is not
                // called.
                Log.i("222222", "onError: " + e.toString());
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void getLastPedometer(int userId, final LastPedometerListener pedometerListener) {
        // The latest record uses the same PEDOMETER_QUERY code but a plain CommonReq without
        // dates, and is parsed as a single PedometerResp rather than a list.
        CommonReq req = new CommonReq(userId, TxCodeEnum.PEDOMETER_QUERY);
        HttpUtils.sendRequest(req, PedometerResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                // Success is delivered only for PedometerResp content; anything else produces no
                // callback.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof PedometerResp) {
                    PedometerResp respData = (PedometerResp) headResp.getContent();
                    pedometerListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    pedometerListener.failed(headResp.getMessage());
                } else {
                    pedometerListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // A transport error reaches the listener here as the generic unknown-error text.
                pedometerListener.failed("未知错误，请联系开发人员！");
            }
        });
    }

}
