/*
 * Read-only sleep record. Hours and minutes for deep and light sleep are strings, so they can be
 * set as text directly, but any sum or comparison needs parsing first. createdDate is likewise
 * unparsed text.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * 睡眠：深睡、浅睡的小时与分钟（字符串）
 */
public class SleepResp extends BaseResp {
    private String deepSleepHour;
    private String deepSleepMinute;
    private String lightSleepHour;
    private String lightSleepMinute;
    private String createdDate;

    public String getDeepSleepHour() {
        return deepSleepHour;
    }

    public String getDeepSleepMinute() {
        return deepSleepMinute;
    }

    public String getLightSleepHour() {
        return lightSleepHour;
    }

    public String getLightSleepMinute() {
        return lightSleepMinute;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
