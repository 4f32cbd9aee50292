/*
 * Bundles one weekly report detail: high, average and low summaries for bpm, dbp and sbp, together
 * with six lists of readings covering pedometer, heart rate, blood pressure, oxygen, blood sugar
 * and sleep. It reuses the same per-reading types as the separate history and list replies, so one
 * entry type serves both the weekly view and those replies. Each field has only a plain getter and
 * setter.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

public class WeekReportDetailResp extends BaseResp {
    /**
     * All nine summaries are primitive ints that default to 0. A week with no readings and a value
     * the reply left out therefore both show 0. Nothing here checks that low is at most average
     * and average is at most high.
     */
    private int bpmHigh;
    private int bpmAverage;
    private int bpmLow;
    private int dbpHigh;
    private int dbpAverage;
    private int dbpLow;
    private int sbpHigh;
    private int sbpAverage;
    private int sbpLow;
    /**
     * The lists are held by reference: a getter returns the very list passed to its setter, so
     * changing that list changes this object. A list that was never set is null, not empty.
     */
    private List<PedometerResp> pedometers;
    private List<HeartRateResp> heartRates;
    /**
     * Blood-pressure readings come as BloodPressureResp entries, while their summaries are kept in
     * the dbp and sbp fields above.
     */
    private List<BloodPressureResp> bloodPressures;
    private List<OxResp> oxygens;
    private List<BsResp> bloodSugars;
    private List<SleepResp> sleeps;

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

    public List<PedometerResp> getPedometers() {
        return pedometers;
    }

    public void setPedometers(List<PedometerResp> pedometers) {
        this.pedometers = pedometers;
    }

    public List<HeartRateResp> getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(List<HeartRateResp> heartRates) {
        this.heartRates = heartRates;
    }

    public List<BloodPressureResp> getBloodPressures() {
        return bloodPressures;
    }

    public void setBloodPressures(List<BloodPressureResp> bloodPressures) {
        this.bloodPressures = bloodPressures;
    }

    public List<OxResp> getOxygens() {
        return oxygens;
    }

    public void setOxygens(List<OxResp> oxygens) {
        this.oxygens = oxygens;
    }

    public List<BsResp> getBloodSugars() {
        return bloodSugars;
    }

    public void setBloodSugars(List<BsResp> bloodSugars) {
        this.bloodSugars = bloodSugars;
    }

    public List<SleepResp> getSleeps() {
        return sleeps;
    }

    public void setSleeps(List<SleepResp> sleeps) {
        this.sleeps = sleeps;
    }
}
