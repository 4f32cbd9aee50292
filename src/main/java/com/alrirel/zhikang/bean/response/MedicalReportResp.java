/*
 * Read-only medical report record with getters only. date and time are kept as two separate
 * strings, unlike the single createdDate of the other records. pic1 to pic3 are independent fields
 * that may each be null.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * 体检报告记录：日期、时间、内容与图片名称
 */
public class MedicalReportResp extends BaseResp {
    private String date;
    private String time;
    private String content;
    private String pic1;
    private String pic2;
    private String pic3;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }
}
