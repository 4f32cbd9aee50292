/*
 * One blood-sugar reading: the value and its creation date are both strings, next to an integer
 * percent.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * 血糖
 */

public class BsResp extends BaseResp {
    private String bloodSugar;

    private String createdDate;

    /**
     * A plain int, so it stays 0 until set, and 0 cannot be told apart from a missing value.
     */
    private int percent;

    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
