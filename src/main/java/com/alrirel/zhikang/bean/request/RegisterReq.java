/*
 * Request for USERS_REGISTER built in one step from a mobile number, a password and an SMS code;
 * it has the same fields as ForgetPasswordReq and differs only in its transaction code.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 注册
 */
public class RegisterReq extends HeadReq {
    private String mobileNo;
    private String password;
    private String smsCode;

    public RegisterReq(String mobileNo, String password, String smsCode) {
        super(TxCodeEnum.USERS_REGISTER);
        this.mobileNo = mobileNo;
        this.password = password;
        this.smsCode = smsCode;
    }
}
