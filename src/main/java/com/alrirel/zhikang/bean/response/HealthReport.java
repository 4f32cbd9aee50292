/*
 * Plain data holder for one health snapshot. It keeps the latest heart rate, blood pressure, blood
 * sugar, oxygen, sleep, steps, distance, calories, battery and location, most readings paired with
 * a time string. It also holds the profile fields (name, age, gender, avatar, imei), the alarm
 * thresholds and the blood-pressure corrections. It has no logic beyond getters and setters,
 * several of them overloaded or aliased. Unlike the response beans, it does not implement
 * Serializable itself.
 */
package com.alrirel.zhikang.bean.response;

public class HealthReport  {
    /**
     * Held as a float, but it has setters for both float and int values.
     */
    private float kilometrage;
    private String bloodPressureCreatedDate;//血压检测时间
    private String heartRateCreatedDate;//心率检测时间
    private String bloodSugarCreatedDate;//血糖检测时间
    private String oxygenCreatedDate;//血氧检测时间
    private String sleepDateTime;//睡眠检测时间

    private String locationCreatedDate;//位置时间
    private String pedometerCreatedDate;//计步时间

    /**
     * Each sleep duration is split into separate hour and minute strings, which must be parsed
     * before any arithmetic.
     */
    private String deepSleepHour;//深度睡眠时间
    private String deepSleepMinute;
    private String lightSleepHour;//轻度睡眠时间
    private String lightSleepMinute;

    /**
     * bpm, sbp and dbp are primitive ints, so an unset reading shows as 0, the same as a measured
     * zero.
     */
    private int bpm;//心率
    private int sbp;//高压
    private int dbp;//低压
    /**
     * An int defaulting to 0; any range is whatever the sender provides, since no setter checks
     * it.
     */
    private int batteryValue;
    private int stepCount;
    private float calorie;

    private String deviceStatus;

    /**
     * Read and written through two accessor pairs, getName/setName and getNickName/setNickName,
     * which share this one field.
     */
    private String name;
    private String age;
    private String gender;

    private String imei;

    /**
     * Coordinates are kept as strings, so callers must parse them before any distance or map
     * calculation.
     */
    private String longitude;
    private String latitude;

    /**
     * The heart-rate and blood-pressure thresholds each come as a high and a low int pair; no
     * setter checks that high is above low.
     */
    private int hrmThresholdHigh;//心率开始阈值
    private int hrmThresholdLow;
    private int bpThreasholdHigh;//血压开始阈值
    private int bpThreasholdLow;
    private int bpCorrectionHigh;//血压修正值
    private int bpCorrectionLow;//血压修正值

    private int oxygen;//血氧%
    /**
     * Held apart from oxygen; neither setter derives one value from the other.
     */
    private int oxygenPercent;//百分比
    /**
     * Unlike the other readings, blood sugar is a string, matching BsResp.
     */
    private String bloodSugar;//血糖
    private int bloodSugarPercent;//百分比
    private int sleepPercent;//睡眠百分比

    private String avatar;

    public int getBatteryValue() {
        return batteryValue;
    }

    public void setBatteryValue(int batteryValue) {
        this.batteryValue = batteryValue;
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

    /**
     * Overloaded with an int version further down; both store into the same float field, so
     * setKilometrage(3) stores 3.0.
     */
    public void setKilometrage(float kilometrage) {
        this.kilometrage = kilometrage;
    }

    /**
     * The int overload below also writes this float field; setCalorie(150) stores 150.0.
     */
    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationCreatedDate() {
        return locationCreatedDate;
    }

    public void setLocationCreatedDate(String locationCreatedDate) {
        this.locationCreatedDate = locationCreatedDate;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * Alias of getName: both return the same field, so setName and setNickName overwrite each
     * other.
     */
    public String getNickName() {
        return name;
    }

    public void setNickName(String nickName) {
        name = nickName;
    }

    public int getBpm() {
        return bpm;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public int getHrmThresholdHigh() {
        return hrmThresholdHigh;
    }

    public void setHrmThresholdHigh(int hrmThresholdHigh) {
        this.hrmThresholdHigh = hrmThresholdHigh;
    }

    public int getHrmThresholdLow() {
        return hrmThresholdLow;
    }

    public void setHrmThresholdLow(int hrmThresholdLow) {
        this.hrmThresholdLow = hrmThresholdLow;
    }

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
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

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public float getKilometrage() {
        return kilometrage;
    }

    /**
     * The int argument widens to float, so whole numbers give the same result as the float
     * overload.
     */
    public void setKilometrage(int kilometrage) {
        this.kilometrage = kilometrage;
    }

    public float getCalorie() {
        return calorie;
    }

    /**
     * Widens the int to the float field, as setCalorie(float) does.
     */
    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public String getHeartRateCreatedDate() {
        return heartRateCreatedDate;
    }

    public void setHeartRateCreatedDate(String heartRateCreatedDate) {
        this.heartRateCreatedDate = heartRateCreatedDate;
    }

    public String getBloodPressureCreatedDate() {
        return bloodPressureCreatedDate;
    }

    public void setBloodPressureCreatedDate(String bloodPressureCreatedDate) {
        this.bloodPressureCreatedDate = bloodPressureCreatedDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPedometerCreatedDate() {
        return pedometerCreatedDate;
    }

    public void setPedometerCreatedDate(String pedometerCreatedDate) {
        this.pedometerCreatedDate = pedometerCreatedDate;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public int getOxygenPercent() {
        return oxygenPercent;
    }

    public void setOxygenPercent(int oxygenPercent) {
        this.oxygenPercent = oxygenPercent;
    }

    public String getOxygenCreatedDate() {
        return oxygenCreatedDate;
    }

    public void setOxygenCreatedDate(String oxygenCreatedDate) {
        this.oxygenCreatedDate = oxygenCreatedDate;
    }

    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public int getBloodSugarPercent() {
        return bloodSugarPercent;
    }

    public void setBloodSugarPercent(int bloodSugarPercent) {
        this.bloodSugarPercent = bloodSugarPercent;
    }

    public String getBloodSugarCreatedDate() {
        return bloodSugarCreatedDate;
    }

    public void setBloodSugarCreatedDate(String bloodSugarCreatedDate) {
        this.bloodSugarCreatedDate = bloodSugarCreatedDate;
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

    public String getSleepDateTime() {
        return sleepDateTime;
    }

    public void setSleepDateTime(String sleepDateTime) {
        this.sleepDateTime = sleepDateTime;
    }

    public int getSleepPercent() {
        return sleepPercent;
    }

    public void setSleepPercent(int sleepPercent) {
        this.sleepPercent = sleepPercent;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
