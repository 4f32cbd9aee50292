/*
 * Blood-pressure history response: a list of BloodPressureResp readings plus high, average and low
 * summaries for sbp (high pressure) and dbp (low pressure).
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

/**
 * 历史记录
 */
public class ListBloodHistoryResp extends BaseResp {
    /**
     * Each of the six summary values is a plain int, so it is a whole number and reads 0 when
     * unset.
     */
    private int dbpHigh;

    private int dbpAverage;

    private int dbpLow;

    private int sbpHigh;

    private int sbpAverage;

    private int sbpLow;

    /**
     * Raw readings behind the summaries; nothing here computes the summaries from this list, and
     * it stays null until set.
     */
    private List<BloodPressureResp> bloodPressures;

    public int getDbpHigh() {
        return dbpHigh;
    }

    public void setDbpHigh(int dbpHigh) {
        this.dbpHigh = dbpHigh;
    }

    public int getDbpAverage() {
        return dbpAverage;
    }

    public void setDbpAverage(int dbpAverage) {
        this.dbpAverage = dbpAverage;
    }

    public int getDbpLow() {
        return dbpLow;
    }

    public void setDbpLow(int dbpLow) {
        this.dbpLow = dbpLow;
    }

    public int getSbpHigh() {
        return sbpHigh;
    }

    public void setSbpHigh(int sbpHigh) {
        this.sbpHigh = sbpHigh;
    }

    public int getSbpAverage() {
        return sbpAverage;
    }

    public void setSbpAverage(int sbpAverage) {
        this.sbpAverage = sbpAverage;
    }

    public int getSbpLow() {
        return sbpLow;
    }

    public void setSbpLow(int sbpLow) {
        this.sbpLow = sbpLow;
    }

    public List<BloodPressureResp> getBloodPressures() {
        return bloodPressures;
    }

    public void setBloodPressures(List<BloodPressureResp> bloodPressures) {
        this.bloodPressures = bloodPressures;
    }

}
