/*
 * Read-only holder for one family number of a watch, made of an id, a name and a mobile number;
 * Serializable so it can be passed whole in a Bundle.
 */
package com.alrirel.zhikang.bean;

import java.io.Serializable;

/**
 * 手表亲情号码
 */
public class WatchesFamilyBean implements Serializable {
    private int id;
    private String name;
    private String mobileNo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
