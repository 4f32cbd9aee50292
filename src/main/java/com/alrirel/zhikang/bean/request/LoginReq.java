/*
 * Request for the TOKENS_LOGIN transaction; it has no getters, so its four values reach the server
 * only through JsonUtil serializing the fields.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 登录
 */

public class LoginReq extends HeadReq {
    private String mobileNo;
    private String password;
    private String imgCode;
    private String phoneimei;

    public LoginReq(String mobileNo,String password,String imgCode,String phoneimei){
        super(TxCodeEnum.TOKENS_LOGIN);
        this.mobileNo=mobileNo;
        this.password=password;
        this.imgCode=imgCode;
        this.phoneimei=phoneimei;
    }
}
