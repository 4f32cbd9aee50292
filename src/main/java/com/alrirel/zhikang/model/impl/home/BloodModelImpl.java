/*
 * Requests blood-pressure data for a user from the server: a fresh check, the latest reading, the
 * last ten readings, a history by year/month/day or by date range, and a verification submission.
 * Each request method builds a request with a TxCodeEnum code and names the response class for
 * HttpUtils.sendRequest. It then reports back through the listener the caller passed in. The
 * success callbacks type-check the content before casting it. Non-success replies pass the server
 * text to failed. On an exception, some methods call failed and others only show a message on the
 * stored Context. Apart from the Context, the only shared state is a watch-data task reference
 * that exitWatchesData stops and clears.
 */
package com.alrirel.zhikang.model.impl.home;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.BloodPressureVerifyReq;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.request.HealthByDateHistoryReq;
import com.alrirel.zhikang.bean.request.HealthHistoryReq;
import com.alrirel.zhikang.bean.response.Blood10PressureResp;
import com.alrirel.zhikang.bean.response.BloodPressureResp;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.bean.response.ListBloodHistoryResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.home.BloodModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.network.WatchesBloodUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class BloodModelImpl implements BloodModel {
    /**
     * Used only by the onError branches that show the exception text instead of notifying the
     * listener.
     */
    private Context mContext;
    /**
     * Cleared to null by exitWatchesData, so a repeated call skips the stop steps.
     */
    private WatchesBloodUtils mWatchesBloodUtils;

    public BloodModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void exitWatchesData() {
        // Sets the exit flag, cancels the task and drops the reference, in that order; with the
        // field null, later calls do nothing.
        if (mWatchesBloodUtils != null) {
            mWatchesBloodUtils.setExit(true);
            mWatchesBloodUtils.cancel(true);
            mWatchesBloodUtils =null;
        }
    }
    @Override
    public void getBloodPressure(int userId, final BloodPressureListener bloodPressureListener) {
        // Unlike the query methods, this uses the three-argument CommonReq form with the extra
        // value 2.
        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.BLOOD_CHECK, 2), BloodPressureResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq head, HeadResp body) {
                // Returns without calling the listener when the body or content is missing or of
                // another type, so the caller then gets neither success nor failed.
                if (body == null || body.getContent() == null || !(body.getContent() instanceof BloodPressureResp)) return;
                BloodPressureResp bloodPressureResp = (BloodPressureResp) body.getContent();
                bloodPressureListener.success(bloodPressureResp);
            }

            @Override
            public void onOther(HeadReq head, HeadResp body) {
                if(body!=null){
                    // Joins code and message with a hyphen, e.g. code 500 and message "busy" give
                    // "500-busy".
                    bloodPressureListener.failed(body.getCode()+"-"+body.getMessage());
                }else{
                    bloodPressureListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq head, Exception e) {
                // Here a transport exception reaches the listener as its toString text, so the
                // caller always hears back on errors.
                bloodPressureListener.failed(e.toString());
            }
        });
    }

    @Override
    public void getLastBloodPressure(int userId, final BloodPressureListener bloodPressureListener) {
        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.BLOOD_QUERY_LAST), BloodPressureResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq head, HeadResp body) {
                if (body == null || body.getContent() == null || !(body.getContent() instanceof BloodPressureResp)) return;
                BloodPressureResp bloodPressureResp = (BloodPressureResp) body.getContent();
                bloodPressureListener.success(bloodPressureResp);
            }

            @Override
            public void onOther(HeadReq head, HeadResp body) {
                if(body!=null){
                    bloodPressureListener.failed(body.getCode()+"-"+body.getMessage());
                }else{
                    bloodPressureListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq head, Exception e) {
                // The exception is only shown on the Context and the listener is never called, so
                // a caller waiting for success or failed gets no answer.
                MessageHelper.showInfo(mContext,e.toString());
            }
        });
    }

    @Override
    public void getLast10BloodPressure(int userId, final Blood10PressureListener blood10PressureListener) {
        // Same flow as the single-reading query, but the response is parsed as Blood10PressureResp
        // and delivered to a separate listener type.
        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.BLOOD_QUERY_LAST10), Blood10PressureResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq head, HeadResp body) {
                if (body == null || body.getContent() == null || !(body.getContent() instanceof Blood10PressureResp)) return;
                Blood10PressureResp blood10PressureResp = (Blood10PressureResp) body.getContent();
                blood10PressureListener.success(blood10PressureResp);
            }

            @Override
            public void onOther(HeadReq head, HeadResp body) {
                if(body!=null){
                    blood10PressureListener.failed(body.getCode()+"-"+body.getMessage());
                }else{
                    blood10PressureListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq head, Exception e) {
                MessageHelper.showInfo(mContext,e.toString());
            }
        });
    }


    @Override
    public void getBloodPressureHistory(int userId, String year, String month, String day, final BloodPressureHistoryListener bloodPressureListener) {
        // The year, month and day strings go into the request unchanged; no format check is done
        // here.
        HttpUtils.sendRequest(new HealthHistoryReq(TxCodeEnum.BLOOD_QUERY, userId, year, month, day), ListBloodHistoryResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq head, HeadResp body) {
                // The check is inverted compared with the single-reading methods, but the effect
                // is the same: wrong or missing content is dropped silently.
                if (body != null && body.getContent() != null && body.getContent() instanceof ListBloodHistoryResp) {
                    ListBloodHistoryResp respData = (ListBloodHistoryResp) body.getContent();
                    bloodPressureListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq head, HeadResp body) {
                if(body!=null){
                    // History failures pass only the message, without the code prefix that the
                    // single-reading queries add.
                    bloodPressureListener.failed(body.getMessage());
                }else{
                    bloodPressureListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq head, Exception e) {
                bloodPressureListener.failed(e.toString());
            }
        });
    }

    @Override
    public void getBloodPressureByDateHistory(int userId, String fromDate, String toDate, final BloodPressureHistoryListener bloodPressureListener){
        // Uses the same BLOOD_QUERY code as the day-based history, with the range given as
        // fromDate and toDate. Both history methods deliver a ListBloodHistoryResp to the same
        // listener type.
        HttpUtils.sendRequest(new HealthByDateHistoryReq(TxCodeEnum.BLOOD_QUERY,userId, fromDate, toDate), ListBloodHistoryResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq head, HeadResp body) {
                if (body != null && body.getContent() != null && body.getContent() instanceof ListBloodHistoryResp) {
                    ListBloodHistoryResp respData = (ListBloodHistoryResp) body.getContent();
                    bloodPressureListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq head, HeadResp body) {
                if(body!=null){
                    bloodPressureListener.failed(body.getMessage());
                }else{
                    bloodPressureListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq head, Exception e) {
                // Unlike the day-based history, an exception here is only shown on the Context and
                // the listener is not told.
                MessageHelper.showInfo(mContext,e.toString());
            }
        });
    }

    @Override
    public void bloodPressureVerify(int userId, String dbp, String sbp, String age, String customerSex,final BloodPressureVerifyListener bloodPressureVerifyListener) {
        // The user id is sent as a one-element string array, e.g. 42 becomes {"42"}. CommonResp is
        // the response class because only the outcome is used.
        HttpUtils.sendRequest(new BloodPressureVerifyReq(dbp, sbp, age, customerSex, new String[]{userId + ""}), CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq head, HeadResp body) {
                // Success needs only a non-null body; its content is not inspected.
                if (body != null) {
                    bloodPressureVerifyListener.success();
                }
            }

            @Override
            public void onOther(HeadReq head, HeadResp body) {
                if(body!=null){
                    bloodPressureVerifyListener.failed(body.getMessage());
                }else{
                    bloodPressureVerifyListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq head, Exception e) {
                MessageHelper.showInfo(mContext,e.toString());
            }
        });
    }

}
