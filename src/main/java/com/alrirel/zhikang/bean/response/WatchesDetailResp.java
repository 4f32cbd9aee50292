/*
 * Read-only details of one watch. The owner profile, device data, notification switches, and blood
 * pressure and heart rate limits and corrections share their names with WatchesDetailReq.
 * deviceVersion, mainOwnerId and agent have no counterpart in the request.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * 手表详情：佩戴者信息、血压与心率阈值和校准值；mainOwnerId、agent 可能为空
 */
public class WatchesDetailResp extends BaseResp {
    private String name;
    private String avatar;
    private String imei;
    private String deviceType;
    private String deviceVersion;
    private String deviceMobileNo;
    private String btMac;
    private String restricted;
    private String fallingAlarm;
    private String weatherNotify;
    private String ownerGender;
    private int height;
    private int weight;
    private String ownerBirthday;
    private String ownerBloodType;
    private String ownerMedicalHistory;
    private String ownerHomeAddress;
    private String ownerOfficeAddress;
    /**
     * These six values are ints, so an absent value reads as 0 and cannot be told from a real 0.
     * Their names match the request setters, so a settings screen can copy them straight across.
     */
    private int bpThresholdHigh;
    private int bpThresholdLow;
    private int bpCorrectionHigh;
    private int bpCorrectionLow;
    private int hrmThresholdHigh;
    private int hrmThresholdLow;
    /**
     * mainOwnerId and agent are Integer, not int, so a missing value stays null. Callers must
     * check for null before assigning to an int, since unboxing null throws NullPointerException.
     */
    private Integer mainOwnerId;
    private Integer agent;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getImei() {
        return imei;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviceMobileNo() {
        return deviceMobileNo;
    }

    public String getBtMac() {
        return btMac;
    }

    /**
     * btMac, height and weight are the only fields with setters; every other field can only be
     * read.
     */
    public void setBtMac(String btMac) {
        this.btMac = btMac;
    }

    public String getRestricted() {
        return restricted;
    }

    public String getFallingAlarm() {
        return fallingAlarm;
    }

    public String getWeatherNotify() {
        return weatherNotify;
    }

    public String getOwnerGender() {
        return ownerGender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getOwnerBirthday() {
        return ownerBirthday;
    }

    public String getOwnerBloodType() {
        return ownerBloodType;
    }

    public String getOwnerMedicalHistory() {
        return ownerMedicalHistory;
    }

    public String getOwnerHomeAddress() {
        return ownerHomeAddress;
    }

    public String getOwnerOfficeAddress() {
        return ownerOfficeAddress;
    }

    public int getBpThresholdHigh() {
        return bpThresholdHigh;
    }

    public int getBpThresholdLow() {
        return bpThresholdLow;
    }

    public int getBpCorrectionHigh() {
        return bpCorrectionHigh;
    }

    public int getBpCorrectionLow() {
        return bpCorrectionLow;
    }

    public int getHrmThresholdHigh() {
        return hrmThresholdHigh;
    }

    public int getHrmThresholdLow() {
        return hrmThresholdLow;
    }

    public Integer getMainOwnerId() {
        return mainOwnerId;
    }

    public Integer getAgent() {
        return agent;
    }
}
