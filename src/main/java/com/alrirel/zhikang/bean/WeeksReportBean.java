/*
 * Read-only holder for one weekly report entry; the id and both period bounds are strings as
 * received.
 */
package com.alrirel.zhikang.bean;

/**
 * 周报列表项：报告 id 与起止日期
 */
public class WeeksReportBean {
    private String id;
    private String periodFrom;
    private String periodTo;

    public String getId() {
        return id;
    }

    public String getPeriodFrom() {
        return periodFrom;
    }

    public String getPeriodTo() {
        return periodTo;
    }
}
