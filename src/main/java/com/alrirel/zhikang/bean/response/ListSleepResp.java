/*
 * Holds a sleep reply: the individual SleepResp entries plus deep-sleep and light-sleep durations,
 * each split into an hour part and a minute part.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

public class ListSleepResp extends BaseResp {
    private List<SleepResp> sleeps;
    /**
     * The durations are split into hour and minute parts that are kept as text. A caller that
     * needs a total has to parse and combine both parts. For example, hour "1" and minute "30"
     * give 1 × 60 + 30 = 90 minutes. Any part the reply omits stays null.
     */
    private String deepSleepHour;
    private String deepSleepMinute;
    private String lightSleepHour;
    private String lightSleepMinute;

    public List<SleepResp> getSleeps() {
        return sleeps;
    }

    public void setSleeps(List<SleepResp> sleeps) {
        this.sleeps = sleeps;
    }

    public String getDeepSleepHour() {
        return deepSleepHour;
    }

    public void setDeepSleepHour(String deepSleepHour) {
        this.deepSleepHour = deepSleepHour;
    }

    public String getDeepSleepMinute() {
        return deepSleepMinute;
    }

    public void setDeepSleepMinute(String deepSleepMinute) {
        this.deepSleepMinute = deepSleepMinute;
    }

    public String getLightSleepHour() {
        return lightSleepHour;
    }

    public void setLightSleepHour(String lightSleepHour) {
        this.lightSleepHour = lightSleepHour;
    }

    public String getLightSleepMinute() {
        return lightSleepMinute;
    }

    public void setLightSleepMinute(String lightSleepMinute) {
        this.lightSleepMinute = lightSleepMinute;
    }
}
