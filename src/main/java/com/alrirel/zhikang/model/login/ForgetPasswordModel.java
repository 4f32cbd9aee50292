/*
 * Declares the reset-password call with phone, new password and SMS code; the outcome comes back
 * through ForgetPasswordListener.
 */
package com.alrirel.zhikang.model.login;

/**
 * 忘记密码
 */
public interface ForgetPasswordModel {

    void forgetPassword(String phone, String password, String smsCode, ForgetPasswordListener forgetPasswordListener);

    interface ForgetPasswordListener {
        void success();

        void faild(String msg);
    }
}
