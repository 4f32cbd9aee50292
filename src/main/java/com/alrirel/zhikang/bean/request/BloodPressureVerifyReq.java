/*
 * Request for BLOOD_VERIFY whose four fields are set once in the constructor; there are no
 * setters, so the values stay fixed after construction.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 血压校准：用户 id 放在 URL 参数里；customerSex 为 "1"（男）或 "0"（女）
 */
public class BloodPressureVerifyReq extends HeadReq {
    private String dbp;
    private String sbp;
    private String age;
    private String customerSex;

    /**
     * Takes dbp before sbp, in the same order as the fields, and stores the strings without any
     * check.
     */
    public BloodPressureVerifyReq(String dbp, String sbp, String age, String customerSex, String[] urlParams) {
        super(TxCodeEnum.BLOOD_VERIFY, urlParams);
        this.dbp = dbp;
        this.sbp = sbp;
        this.age = age;
        this.customerSex = customerSex;
    }
}
