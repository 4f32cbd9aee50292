/*
 * Response wrapping a list of BloodPressureResp; getListBloodPressure and setListBloodPressure
 * read and write bloodPressureList.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

/**
 * 血压
 */

public class Blood10PressureResp extends BaseResp {
    List<BloodPressureResp> bloodPressureList;

    public List<BloodPressureResp> getListBloodPressure() {
        return bloodPressureList;
    }

    public void setListBloodPressure(List<BloodPressureResp> listBloodPressure) {
        this.bloodPressureList=listBloodPressure;
    }
}
