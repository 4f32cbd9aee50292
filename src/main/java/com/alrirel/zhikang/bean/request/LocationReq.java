/*
 * Location query for one user and day under LOCATION_QUERY. The two-argument constructor leaves
 * fullFlg null, and the three-argument one sets it.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 某天的定位点（date 形如 "yyyy-MM-dd"）；fullFlg 为 null 时取整天轨迹，为 "N" 时取最新位置
 */
public class LocationReq extends CommonReq {
    private String date;
    private String fullFlg;

    /**
     * Takes the date before the user id, the reverse of CommonReq's order.
     */
    public LocationReq(String date, int userId) {
        super(userId, TxCodeEnum.LOCATION_QUERY);
        this.date = date;
    }

    public LocationReq(String date, int userId, String fullFlg) {
        super(userId, TxCodeEnum.LOCATION_QUERY);
        this.date = date;
        this.fullFlg = fullFlg;
    }
}
