/*
 * Retrieves a user's weekly health reports, either the list of reports or the detail of one, by
 * sending a CommonReq with a transaction code for each query. Each call passes an anonymous
 * Callback. It forwards decoded content to the listener's success method and turns server
 * rejections and transport exceptions into faild calls with a message string. Exceptions are also
 * written to the Android info log before being forwarded.
 */
package com.alrirel.zhikang.model.impl.home;

import android.content.Context;
import android.util.Log;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.response.ListWeeksReportResp;
import com.alrirel.zhikang.bean.response.WeekReportDetailResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.home.WeekReportModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;

public class WeekReportModelImpl implements WeekReportModel {
    private Context mContext;

    public WeekReportModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void getWeekReportList(int userId, final WeekReportListListener weekReportListListener) {
        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.HEALTH_REPORT_LIST), ListWeeksReportResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq req, HeadResp resp) {
                // Only content decoded as ListWeeksReportResp reaches the listener. A null or
                // differently typed body produces no callback at all.
                if (resp != null && resp.getContent() != null && resp.getContent() instanceof ListWeeksReportResp) {
                    ListWeeksReportResp listWeeksReportResp = (ListWeeksReportResp) resp.getContent();
                    weekReportListListener.success(listWeeksReportResp);
                }
            }

            @Override
            public void onOther(HeadReq req, HeadResp resp) {
                // Uses the server's message when a reply exists, and a fixed fallback text when
                // the reply is null.
                if (resp != null) {
                    weekReportListListener.faild(resp.getMessage());
                } else {
                    weekReportListListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq req, Exception e) {
                // Logged at info level under a fixed tag, then the same text is passed to the
                // listener.
                Log.i("222222", "onError: "+e.toString());
                weekReportListListener.faild(e.toString());
            }
        });
    }

    @Override
    public void getWeekReportInfo(int userId, String id, final WeekReportInfoListener weekReportInfoListener) {
        // Unlike the list query, which sends only the user id and a code, the detail query also
        // passes the report id wrapped in a one-element String array.
        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.HEALTH_REPORT_DETAIL, 2, new String[]{id}), WeekReportDetailResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq req, HeadResp resp) {
                // Same type gate as the list query. A body that is not a WeekReportDetailResp
                // leaves the listener uncalled.
                if (resp != null && resp.getContent() != null && resp.getContent() instanceof WeekReportDetailResp) {
                    WeekReportDetailResp weekReportDetailResp = (WeekReportDetailResp) resp.getContent();
                    weekReportInfoListener.success(weekReportDetailResp);
                }
            }

            @Override
            public void onOther(HeadReq req, HeadResp resp) {
                if (resp != null) {
                    weekReportInfoListener.faild(resp.getMessage());
                } else {
                    weekReportInfoListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq req, Exception e) {
                Log.i("222222", "onError: "+e.toString());
                weekReportInfoListener.faild(e.toString());
            }
        });
    }
}
