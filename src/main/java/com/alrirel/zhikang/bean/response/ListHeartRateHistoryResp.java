/*
 * Holds a heart-rate history reply: high, average and low bpm summaries plus the individual
 * readings as HeartRateResp entries.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

public class ListHeartRateHistoryResp extends BaseResp {
    /**
     * The summaries are primitive ints that default to 0, so a summary the reply never set reads
     * as 0 and can't be told apart from a real zero.
     */
    private int bpmHigh;
    private int bpmAverage;
    private int bpmLow;
    private List<HeartRateResp> heartRates;

    public int getBpmHigh() {
        return bpmHigh;
    }

    public void setBpmHigh(int bpmHigh) {
        this.bpmHigh = bpmHigh;
    }

    public int getBpmAverage() {
        return bpmAverage;
    }

    public void setBpmAverage(int bpmAverage) {
        this.bpmAverage = bpmAverage;
    }

    public int getBpmLow() {
        return bpmLow;
    }

    public void setBpmLow(int bpmLow) {
        this.bpmLow = bpmLow;
    }

    public List<HeartRateResp> getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(List<HeartRateResp> heartRates) {
        this.heartRates = heartRates;
    }
}
