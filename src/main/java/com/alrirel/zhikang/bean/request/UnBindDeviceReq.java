/*
 * Request for USERS_WATCHES_UNBIND naming the watch by IMEI and device type, both fixed at
 * construction; urlParams goes to HeadReq unchanged.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 解绑手表：用户 id 放在 URL 参数里
 */
public class UnBindDeviceReq extends HeadReq {
    private String imei;
    private String deviceType;

    public UnBindDeviceReq(String imei, String deviceType, String[] urlParams) {
        super(TxCodeEnum.USERS_WATCHES_UNBIND, urlParams);
        this.imei = imei;
        this.deviceType = deviceType;
    }
}
