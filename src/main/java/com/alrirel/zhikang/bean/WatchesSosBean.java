/*
 * Mutable pair of a name and a mobile number; unlike WatchesFamilyBean it has no id and is not
 * Serializable.
 */
package com.alrirel.zhikang.bean;

/**
 * 紧急联系人（SOS 号码），也用作亲情号码列表的元素
 */
public class WatchesSosBean {
    private String name;
    private String mobileNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
