/*
 * Carries a list of weekly report summaries as WeeksReportBean items.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;
import com.alrirel.zhikang.bean.WeeksReportBean;

import java.util.List;

public class ListWeeksReportResp extends BaseResp {
    private List<WeeksReportBean> summaryList;

    /**
     * Returns the stored list reference, or null if the setter was never called.
     */
    public List<WeeksReportBean> getSummaryList() {
        return summaryList;
    }

    public void setSummaryList(List<WeeksReportBean> summaryList) {
        this.summaryList = summaryList;
    }
}
