/*
 * Request for USERS_PASSWORD_RESET built in one step from a mobile number, a new password and an
 * SMS code; with no setters, the values stay fixed after construction.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 重置密码
 */
public class ForgetPasswordReq extends HeadReq {
    private String mobileNo;
    private String password;
    private String smsCode;

    public ForgetPasswordReq(String mobileNo, String password, String smsCode) {
        super(TxCodeEnum.USERS_PASSWORD_RESET);
        this.mobileNo = mobileNo;
        this.password = password;
        this.smsCode = smsCode;
    }
}
