/*
 * Describes one watch as listed in ListWatchesResp: its identity and display fields, its
 * blood-pressure and heart-rate limits and corrections, its device details, and two setting flags.
 * Every field has a plain getter and setter pair with no checks or conversion. Any valid range
 * therefore depends on whatever fills the object, not on this class.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

public class WatchesResp extends BaseResp {
    private String imei;
    /**
     * This flag is kept as text rather than boolean, so callers have to compare its string value.
     * It stays null when the reply omits it.
     */
    private String mainOwnerFlag;
    private String avatar;
    private String name;
    /**
     * The six blood-pressure and heart-rate limits and corrections are primitive ints, so an
     * omitted value reads as 0 instead of null. The field and accessor names keep the spelling
     * Threashold, and renaming either side changes the property name that other code relies on.
     */
    private int bpThreasholdHigh;
    private int bpThreasholdLow;
    private int bpCorrectionHigh;
    private int bpCorrectionLow;
    private int hrmThreasholdHigh;
    private int hrmThreasholdLow;
    private String deviceType;
    private String deviceMobileNo;
    /**
     * Like mainOwnerFlag, both restricted and fallingAlarm are strings, so nothing here enforces
     * which values they may hold.
     */
    private String restricted;
    private String fallingAlarm;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMainOwnerFlag() {
        return mainOwnerFlag;
    }

    public void setMainOwnerFlag(String mainOwnerFlag) {
        this.mainOwnerFlag = mainOwnerFlag;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBpThreasholdHigh() {
        return bpThreasholdHigh;
    }

    public void setBpThreasholdHigh(int bpThreasholdHigh) {
        this.bpThreasholdHigh = bpThreasholdHigh;
    }

    public int getBpThreasholdLow() {
        return bpThreasholdLow;
    }

    public void setBpThreasholdLow(int bpThreasholdLow) {
        this.bpThreasholdLow = bpThreasholdLow;
    }

    public int getBpCorrectionHigh() {
        return bpCorrectionHigh;
    }

    public void setBpCorrectionHigh(int bpCorrectionHigh) {
        this.bpCorrectionHigh = bpCorrectionHigh;
    }

    public int getBpCorrectionLow() {
        return bpCorrectionLow;
    }

    public void setBpCorrectionLow(int bpCorrectionLow) {
        this.bpCorrectionLow = bpCorrectionLow;
    }

    public int getHrmThreasholdHigh() {
        return hrmThreasholdHigh;
    }

    public void setHrmThreasholdHigh(int hrmThreasholdHigh) {
        this.hrmThreasholdHigh = hrmThreasholdHigh;
    }

    public int getHrmThreasholdLow() {
        return hrmThreasholdLow;
    }

    public void setHrmThreasholdLow(int hrmThreasholdLow) {
        this.hrmThreasholdLow = hrmThreasholdLow;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceMobileNo() {
        return deviceMobileNo;
    }

    public void setDeviceMobileNo(String deviceMobileNo) {
        this.deviceMobileNo = deviceMobileNo;
    }


    public String getRestricted() {
        return restricted;
    }

    public void setRestricted(String restricted) {
        this.restricted = restricted;
    }

    public String getFallingAlarm() {
        return fallingAlarm;
    }

    public void setFallingAlarm(String fallingAlarm) {
        this.fallingAlarm = fallingAlarm;
    }
}
