/*
 * Holds an oxygen history reply: high, average and low summaries plus the individual readings as
 * OxResp entries.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

public class ListOxHistoryResp extends BaseResp {
    /**
     * As primitive ints these default to 0, so an omitted summary reads as 0 rather than null.
     */
    private int oxHigh;
    private int oxAverage;
    private int oxLow;
    private List<OxResp> oxygens;

    public int getOxHigh() {
        return oxHigh;
    }

    public void setOxHigh(int oxHigh) {
        this.oxHigh = oxHigh;
    }

    public int getOxAverage() {
        return oxAverage;
    }

    public void setOxAverage(int oxAverage) {
        this.oxAverage = oxAverage;
    }

    public int getOxLow() {
        return oxLow;
    }

    public void setOxLow(int oxLow) {
        this.oxLow = oxLow;
    }

    public List<OxResp> getOxygens() {
        return oxygens;
    }

    public void setOxygens(List<OxResp> oxygens) {
        this.oxygens = oxygens;
    }
}
