/*
 * Response wrapping a list of HeartRateResp readings in heartRateList, which stays null until it
 * is set.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

/**
 * 心率
 */

public class HeartRate10Resp extends BaseResp{
    List<HeartRateResp> heartRateList;

    public List<HeartRateResp> getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(List<HeartRateResp> heartRateList) {
        this.heartRateList = heartRateList;
    }
}
