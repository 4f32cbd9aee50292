/*
 * Read-only holder for one watch location point; the coordinates are kept as strings and there are
 * no setters.
 */
package com.alrirel.zhikang.bean;

/**
 * 手表定位点：经纬度为字符串，createdDate 形如 "yyyy-MM-dd HH:mm:ss"
 */
public class LocationBean {
    private String latitude;
    private String longitude;
    private String createdDate;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
