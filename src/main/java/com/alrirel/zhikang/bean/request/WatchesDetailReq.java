/*
 * Request to update one watch under WATCHES_UPDATE. Unlike the alarm and family requests it passes
 * no URL argument, so the target watch travels in the body through setImei. Setters fill the owner
 * profile, the device data, the notification switches, and the blood pressure and heart rate
 * limits and corrections. These names match WatchesDetailResp, so values read from a detail
 * response can be copied across field by field.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 修改手表信息与血压、心率阈值（手表按 imei 指定）
 */
public class WatchesDetailReq extends HeadReq {
    /**
     * userId, height, weight and the six limit and correction fields are primitive ints. Any left
     * unset hold 0, which cannot be told apart from a real zero.
     */
    private int userId;
    private String imei;
    private String avatar;
    private String name;
    private String restricted;
    private String fallingAlarm;
    private String ownerGender;
    private int height;
    private int weight;
    private String ownerBirthday;
    private String ownerBloodType;
    private String ownerMedicalHistory;
    private String ownerHomeAddress;
    private String ownerOfficeAddress;
    private String deviceMobileNo;
    private String deviceType;
    private String btMac;
    private String weatherNotify;
    /**
     * The blood pressure high and low limits, then the two correction values. Like the heart rate
     * pair below, they share their names with the getters of WatchesDetailResp.
     */
    private int bpThresholdHigh;
    private int bpThresholdLow;
    private int bpCorrectionHigh;
    private int bpCorrectionLow;
    /**
     * HomeFragment labels the latest bpm as high, low or normal against hrmThreshold values of
     * these same names, taken from the home data.
     */
    private int hrmThresholdHigh;
    private int hrmThresholdLow;

    public WatchesDetailReq() {
        super(TxCodeEnum.WATCHES_UPDATE);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Selects which watch is changed, since this request carries no URL argument.
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRestricted(String restricted) {
        this.restricted = restricted;
    }

    public void setFallingAlarm(String fallingAlarm) {
        this.fallingAlarm = fallingAlarm;
    }

    public void setOwnerGender(String ownerGender) {
        this.ownerGender = ownerGender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setOwnerBirthday(String ownerBirthday) {
        this.ownerBirthday = ownerBirthday;
    }

    public void setOwnerBloodType(String ownerBloodType) {
        this.ownerBloodType = ownerBloodType;
    }

    public void setOwnerMedicalHistory(String ownerMedicalHistory) {
        this.ownerMedicalHistory = ownerMedicalHistory;
    }

    public void setOwnerHomeAddress(String ownerHomeAddress) {
        this.ownerHomeAddress = ownerHomeAddress;
    }

    public void setOwnerOfficeAddress(String ownerOfficeAddress) {
        this.ownerOfficeAddress = ownerOfficeAddress;
    }

    public void setDeviceMobileNo(String deviceMobileNo) {
        this.deviceMobileNo = deviceMobileNo;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setBtMac(String btMac) {
        this.btMac = btMac;
    }

    public void setWeatherNotify(String weatherNotify) {
        this.weatherNotify = weatherNotify;
    }

    public void setBpThresholdHigh(int bpThresholdHigh) {
        this.bpThresholdHigh = bpThresholdHigh;
    }

    public void setBpThresholdLow(int bpThresholdLow) {
        this.bpThresholdLow = bpThresholdLow;
    }

    public void setBpCorrectionHigh(int bpCorrectionHigh) {
        this.bpCorrectionHigh = bpCorrectionHigh;
    }

    public void setBpCorrectionLow(int bpCorrectionLow) {
        this.bpCorrectionLow = bpCorrectionLow;
    }

    public void setHrmThresholdHigh(int hrmThresholdHigh) {
        this.hrmThresholdHigh = hrmThresholdHigh;
    }

    public void setHrmThresholdLow(int hrmThresholdLow) {
        this.hrmThresholdLow = hrmThresholdLow;
    }
}
