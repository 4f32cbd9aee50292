/*
 * Supplies the HomeWebModel implementation, whose single method takes a context, two password
 * strings and a verification listener.
 */
package com.alrirel.zhikang.model.impl.home;

import android.content.Context;

import com.alrirel.zhikang.model.home.HomeWebModel;

public class HomeWebModelImpl implements HomeWebModel {
    @Override
    public void getPwdVerify(Context context, String pwd, String newPwd, LoginPwdVerifyListener loginPwdVerifyListener) {

    }
}
