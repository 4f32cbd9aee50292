/*
 * Submits a password reset (phone, new password and SMS code) through HttpUtils.sendRequest and
 * reports the outcome. A successful reply calls the listener's success without reading the body. A
 * server rejection calls faild with the code and message joined by a hyphen. A transport exception
 * is shown to the user through MessageHelper instead of reaching the listener.
 */
package com.alrirel.zhikang.model.impl.login;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.ForgetPasswordReq;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.model.login.ForgetPasswordModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class ForgetPasswordModelImpl implements ForgetPasswordModel {
    private Context mContext;

    public ForgetPasswordModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void forgetPassword(String phone, String password, String smsCode, final ForgetPasswordListener forgetPasswordListener) {
        HttpUtils.sendRequest(new ForgetPasswordReq(phone, password, smsCode), CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq req, HeadResp headResp) {
                // The CommonResp body is not inspected: reaching onSuccess alone counts as the
                // reset having gone through.
                forgetPasswordListener.success();
            }

            @Override
            public void onOther(HeadReq req, HeadResp resp) {
                // For example, a code of 500 with the message "busy" produces "500-busy".
                forgetPasswordListener.faild(resp.getCode() + "-" + resp.getMessage());
            }

            @Override
            public void onError(HeadReq req, Exception e) {
                // In this method exceptions never reach the listener. Their text is displayed
                // through MessageHelper.showInfo using the stored Context, with a fixed fallback
                // when e is null.
                if (e != null) {
                    MessageHelper.showInfo(mContext, e.toString());
                } else {
                    MessageHelper.showInfo(mContext, "未知错误，请联系工作人员");
                }
            }
        });
    }
}
