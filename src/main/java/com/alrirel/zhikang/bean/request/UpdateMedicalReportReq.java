/*
 * Medical report request for MEDICALREPORT_UPDATE, filled through setters with the user id, a
 * date, a time, the text and up to three picture names. It has the same shape as UpdateFeedBackReq
 * plus the date and time fields.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 上传体检报告；pic1-pic3 为已上传图片的名称
 */
public class UpdateMedicalReportReq extends HeadReq {
    private int userId;
    /**
     * Date and time are free strings; no format is checked here.
     */
    private String date;
    private String time;
    private String content;
    /**
     * A null picture field stands for an empty slot. PicSlots.getKey returns null for empty slots
     * and the object name otherwise, so its results fit these fields directly.
     */
    private String pic1;
    private String pic2;
    private String pic3;

    public UpdateMedicalReportReq() {
        super(TxCodeEnum.MEDICALREPORT_UPDATE);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }
}
