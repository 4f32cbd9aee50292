/*
 * Response wrapping a list of BsResp readings in bloodSugarList, which stays null until it is set.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

/**
 * 血糖
 */

public class Bs10Resp extends BaseResp{
    List<BsResp> bloodSugarList;

    public List<BsResp> getBloodSugarList() {
        return bloodSugarList;
    }

    public void setBloodSugarList(List<BsResp> bloodSugarList) {
        this.bloodSugarList = bloodSugarList;
    }
}
