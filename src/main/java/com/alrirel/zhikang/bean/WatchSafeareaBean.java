/*
 * Holds one safe-area fence of a watch: its id, owner, name, address, centre coordinates, radius
 * and a second GPS coordinate pair. The numeric fields are boxed, so a value absent from the data
 * stays null, while the setters take primitives.
 */
package com.alrirel.zhikang.bean;

import java.io.Serializable;

/**
 * 手表安全围栏；经过 Bundle 传递，所以可序列化
 */
public class WatchSafeareaBean implements Serializable {
    /**
     * This id also goes into the URL params when SafeareaReq builds an update request from this
     * bean.
     */
    private int hedgeId;
    private int userId;
    private String name;
    private String address;
    /**
     * The getters return boxed values that may be null; unboxing a null one into a double throws
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private Integer radius;
    /**
     * A separate pair from latitude and longitude; SafeareaReq copies both pairs.
     */
    private Double gpsLatitude;
    private Double gpsLongitude;

    public int getHedgeId() {
        return hedgeId;
    }

    public void setHedgeId(int hedgeId) {
        this.hedgeId = hedgeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public Double getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public Double getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }
}
