package com.alrirel.zhikang.model.home;

import android.content.Context;

/**
 * Model that checks a user name and password.
 */
public interface HomeWebModel {
    interface LoginPwdVerifyListener {
        void verifySuccess();
        /**
         * Failure callback; verifySuccess carries no data.
         */
        void field(String error);
    }
    void getPwdVerify(Context context, String username, String password,LoginPwdVerifyListener loginPwdVerifyListener);
}
