/*
 * Read-only blood pressure record with getters only. sbp, dbp and percent are ints, so a missing
 * value reads as 0, while a missing createdDate reads as null.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * 血压：收缩压 sbp、舒张压 dbp，createdDate 形如 "yyyy-MM-dd HH:mm:ss"
 */
public class BloodPressureResp extends BaseResp {
    private int sbp;
    private int dbp;
    private int percent;
    private String createdDate;

    public int getSbp() {
        return sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public int getPercent() {
        return percent;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
