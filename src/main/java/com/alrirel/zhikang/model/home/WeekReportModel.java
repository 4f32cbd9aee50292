/*
 * Declares two weekly-report queries for a user: the list of reports, and the detail of one
 * report. Each is answered through its own listener.
 */
package com.alrirel.zhikang.model.home;

import com.alrirel.zhikang.bean.response.ListWeeksReportResp;
import com.alrirel.zhikang.bean.response.WeekReportDetailResp;

public interface WeekReportModel {
    interface WeekReportListListener {
        void success(ListWeeksReportResp listWeeksReportResp);

        void faild(String s);
    }
    interface WeekReportInfoListener {
        void success(WeekReportDetailResp weekReportDetailResp);

        void faild(String s);
    }
    void getWeekReportList(int userId,WeekReportListListener weekReportListListener);
    /**
     * The report is picked by reportId, which is passed as a string.
     */
    void getWeekReportInfo(int userId,String reportId,WeekReportInfoListener weekReportInfoListener);
}
