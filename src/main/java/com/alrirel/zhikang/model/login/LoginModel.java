/*
 * Declares login with phone, password, vcode and imei, plus a query for an IM token by user id.
 * Each call returns its result or a failure message through its own listener.
 */
package com.alrirel.zhikang.model.login;

import com.alrirel.zhikang.bean.response.ImQueryTokenResp;
import com.alrirel.zhikang.bean.response.LoginResp;

/**
 * 登录
 */
public interface LoginModel {

    void login(String phone, String userPassword, String vcode, String imei, LoginListener loginListener);

    void queryImToken(int userId, ImQueryTokenListener imQueryTokenListener);

    interface LoginListener {
        void success(LoginResp user);

        void failed(String msg);
    }

    interface ImQueryTokenListener {
        void success(ImQueryTokenResp imQueryTokenResp);

        void failed(String msg);
    }
}
