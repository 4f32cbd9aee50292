/*
 * Mutable holder for one address search result: a name, an address and coordinates as strings,
 * filled through setters on the device.
 */
package com.alrirel.zhikang.bean;

/**
 * 围栏地址搜索结果，只在本地使用
 */
public class SearchLocationBean {
    private String name;
    private String address;
    /**
     * Strings here, whereas WatchSafeareaBean and SafeareaReq hold their coordinates as Double.
     */
    private String latitude;
    private String longitude;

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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
