/*
 * Holds a blood-sugar history reply: three summary values plus the individual readings as BsResp
 * entries, each filled and read only through its own setter and getter pair.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

public class ListBsHistoryResp extends BaseResp {
    /**
     * The three summaries are kept as text, unlike the int summaries of the heart-rate and oxygen
     * history replies, so nothing here checks that they hold numbers, and an unset one reads as
     * null.
     */
    private String bloodSugarHigh;
    private String bloodSugarAverage;
    private String bloodSugarLow;
    private List<BsResp> bloodSugars;

    public String getBloodSugarHigh() {
        return bloodSugarHigh;
    }

    public void setBloodSugarHigh(String bloodSugarHigh) {
        this.bloodSugarHigh = bloodSugarHigh;
    }

    public String getBloodSugarAverage() {
        return bloodSugarAverage;
    }

    public void setBloodSugarAverage(String bloodSugarAverage) {
        this.bloodSugarAverage = bloodSugarAverage;
    }

    public String getBloodSugarLow() {
        return bloodSugarLow;
    }

    public void setBloodSugarLow(String bloodSugarLow) {
        this.bloodSugarLow = bloodSugarLow;
    }

    public List<BsResp> getBloodSugars() {
        return bloodSugars;
    }

    public void setBloodSugars(List<BsResp> bloodSugars) {
        this.bloodSugars = bloodSugars;
    }
}
