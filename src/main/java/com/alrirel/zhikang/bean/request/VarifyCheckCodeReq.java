/*
 * Carries a phone number and the SMS code to check under SMS_VERIFY. Both are fixed at
 * construction and have no setters.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 校验短信验证码
 */
public class VarifyCheckCodeReq extends HeadReq {
    private String phoneNo;
    private String smsCode;

    public VarifyCheckCodeReq(String phoneNo, String smsCode) {
        super(TxCodeEnum.SMS_VERIFY);
        this.phoneNo = phoneNo;
        this.smsCode = smsCode;
    }
}
