package com.alrirel.zhikang.model.home;

import android.content.Context;

/**
 * Model that checks the current password before it is changed.
 */
public interface HomeWebModel {
    interface LoginPwdVerifyListener {
        void verifySuccess();
        /**
         * Failure callback; verifySuccess carries no data.
         */
        void field(String error);
    }
    void getPwdVerify(Context context, String pwd, String newPwd,LoginPwdVerifyListener loginPwdVerifyListener);
}
