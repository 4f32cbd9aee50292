/*
 * Request for binding a watch under USERS_WATCHES_BIND. The caller builds urlParams and then sets
 * the device and wearer fields one by one before sending.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 绑定手表：用户 id 放在 URL 参数里，手表与佩戴者信息放在请求体
 */
public class BindDeviceReq extends HeadReq {
    private String imei;
    private String ownerGender;
    /**
     * Height, weight and birthday are plain strings, so their unit and format are whatever the
     * caller puts in; nothing here checks them.
     */
    private String height;
    private String weight;
    private String ownerBirthday;
    private String deviceName;

    /**
     * urlParams is handed to HeadReq unchanged.
     */
    public BindDeviceReq(String[] urlParams) {
        super(TxCodeEnum.USERS_WATCHES_BIND, urlParams);
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOwnerGender(String ownerGender) {
        this.ownerGender = ownerGender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setOwnerBirthday(String ownerBirthday) {
        this.ownerBirthday = ownerBirthday;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
