/*
 * Registers a user by mobile number, password and SMS code; the listener gets the register
 * response or a failure message.
 */
package com.alrirel.zhikang.model.login;

import com.alrirel.zhikang.bean.response.RegisterResp;

/**
 * 注册
 */
public interface RegisterModel {

    void register(String mobile, String password, String smsCode, RegisterListener registerListener);

    interface RegisterListener {
        void success(RegisterResp registerResp);

        void failed(String message);
    }
}
