/*
 * Read-only holder for one watch alarm filled from reply data: an id, a name, a time string, an
 * on/off status and one flag per weekday. It implements Serializable so it can be put into an
 * Intent or Bundle whole.
 */
package com.alrirel.zhikang.bean;

import java.io.Serializable;

/**
 * 手表闹钟：time 形如 "HHmm"，status 与每周各天为 "Y"/"N"
 */
public class WatchesAlarmBean implements Serializable {
    private int id;
    private String name;
    /**
     * For example, "0730" stands for 07:30.
     */
    private String time;
    private String status;
    /**
     * Each weekday has its own field, Monday through Sunday, so checking all days means reading
     * seven getters.
     */
    private String mon;
    private String tues;
    private String wed;
    private String thur;
    private String fri;
    private String sat;
    private String sun;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getMon() {
        return mon;
    }

    public String getTues() {
        return tues;
    }

    public String getWed() {
        return wed;
    }

    public String getThur() {
        return thur;
    }

    public String getFri() {
        return fri;
    }

    public String getSat() {
        return sat;
    }

    public String getSun() {
        return sun;
    }
}
