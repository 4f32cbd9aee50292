/*
 * One heart-rate reading: a bpm integer, 0 until set, and its creation date as a string.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 *心率
 */

public class HeartRateResp extends BaseResp {
    private int bpm;
    private String createdDate;

    public int getBpm() {
        return bpm;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
