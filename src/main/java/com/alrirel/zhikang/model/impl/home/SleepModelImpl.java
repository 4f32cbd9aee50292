/*
 * Fetches sleep records for a user through HttpUtils.sendRequest and hands the typed result to a
 * listener supplied by the caller. Each of the three methods builds a request carrying
 * TxCodeEnum.SLEEP_QUERY, names the response class to decode into, and passes an anonymous
 * Callback whose branches map onto the listener: onSuccess to success, and onOther and onError to
 * failed. All three use the same transaction code. What tells the queries apart is the request
 * type (date parts, a date range, or only the user id) and the expected response class.
 */
package com.alrirel.zhikang.model.impl.home;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.request.HealthByDateHistoryReq;
import com.alrirel.zhikang.bean.request.HealthHistoryReq;
import com.alrirel.zhikang.bean.response.ListSleepResp;
import com.alrirel.zhikang.bean.response.SleepResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.home.SleepModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;

/**
 * Sends sleep queries over HttpUtils and passes results to the caller's listener.
 */
public class SleepModelImpl implements SleepModel {
    private Context mContext;

    public SleepModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void getSleep(int userId,String year,String month,String day,
                                final SleepListener sleepListener) {
        HttpUtils.sendRequest(new HealthHistoryReq(TxCodeEnum.SLEEP_QUERY,userId,year,month,day), ListSleepResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq req, HeadResp resp) {
                // Success is forwarded only when the decoded content is a ListSleepResp. A null
                // reply, null content or content of another type falls through, so in that case
                // the listener receives neither success nor failed.
                if (resp != null && resp.getContent() != null && resp.getContent() instanceof ListSleepResp) {
                    ListSleepResp listSleepResp = (ListSleepResp) resp.getContent();
                    sleepListener.success(listSleepResp);
                }
            }

            @Override
            public void onOther(HeadReq req, HeadResp resp) {
                // A server reply that is not a success carries its own message, which is passed on
                // as is. When the reply itself is null, a fixed fallback text is sent instead.
                if (resp != null) {
                    sleepListener.failed(resp.getMessage());
                } else {
                    sleepListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq req, Exception e) {
                // Throwable.toString gives the exception class name followed by its message, and
                // that whole string becomes the failure text.
                sleepListener.failed(e.toString());
            }
        });
    }

    @Override
    public void getSleepByDate(int userId,String beginDate,String endDate,
                           final SleepListener sleepListener) {
        // Same flow as getSleep, but the request carries a begin and an end date in place of
        // separate year, month and day parts.
        HttpUtils.sendRequest(new HealthByDateHistoryReq(TxCodeEnum.SLEEP_QUERY,userId,beginDate,endDate), ListSleepResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq req, HeadResp resp) {
                if (resp != null && resp.getContent() != null && resp.getContent() instanceof ListSleepResp) {
                    ListSleepResp listSleepResp = (ListSleepResp) resp.getContent();
                    sleepListener.success(listSleepResp);
                }
            }

            @Override
            public void onOther(HeadReq req, HeadResp resp) {
                if (resp != null) {
                    sleepListener.failed(resp.getMessage());
                } else {
                    sleepListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq req, Exception e) {
                sleepListener.failed(e.toString());
            }
        });
    }

    @Override
    public void getLastSleep(int userId, final LastSleepListener sleepListener) {
        // Asks for a single record rather than a history. CommonReq carries only the user id and
        // the sleep code, and the reply is decoded as one SleepResp, not a list. The result goes
        // to the separate LastSleepListener.
        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.SLEEP_QUERY), SleepResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq req, HeadResp resp) {
                if (resp != null && resp.getContent() != null && resp.getContent() instanceof SleepResp) {
                    SleepResp sleepResp = (SleepResp) resp.getContent();
                    sleepListener.success(sleepResp);
                }
            }

            @Override
            public void onOther(HeadReq req, HeadResp resp) {
                if (resp != null) {
                    sleepListener.failed(resp.getMessage());
                } else {
                    sleepListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq req, Exception e) {
                // The exception text is dropped here and the generic message is used.
                sleepListener.failed("未知错误，请联系开发人员！");
            }
        });
    }
}
