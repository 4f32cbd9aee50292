/*
 * Registers an account from a mobile number, password and SMS code through HttpUtils.sendRequest.
 * A reply whose content decodes as RegisterResp goes to the listener's success. A server rejection
 * goes to failed as code and message joined by a hyphen. A transport exception is logged and shown
 * through MessageHelper rather than passed to the listener.
 */
package com.alrirel.zhikang.model.impl.login;

import android.content.Context;
import android.util.Log;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.RegisterReq;
import com.alrirel.zhikang.bean.response.RegisterResp;
import com.alrirel.zhikang.model.login.RegisterModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class RegisterModelImpl implements RegisterModel {
    private Context mContext;
    private static final String TAG = "RegisterModelImpl";

    public RegisterModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void register(String mobile, String password, String smsCode, final RegisterListener registerListener) {
        HttpUtils.sendRequest(new RegisterReq(mobile, password, smsCode), RegisterResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq req, HeadResp headResp) {
                // A null reply, null content or content of another type ends here with no listener
                // call.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof RegisterResp) {
                    RegisterResp registerResp = (RegisterResp) headResp.getContent();
                    registerListener.success(registerResp);
                }
            }

            @Override
            public void onOther(HeadReq req, HeadResp headResp) {
                // For example, a code of 400 with the message "bad" reaches the listener as
                // "400-bad".
                registerListener.failed(headResp.getCode() + "-" + headResp.getMessage());
            }

            @Override
            public void onError(HeadReq req, Exception e) {
                // This runs before the null check. String concatenation turns a null e into the
                // text "null" instead of throwing.
                Log.i(TAG, "onError: "+e);
                // Transport failures go to the user as an on-screen message through the stored
                // Context, not to the listener. A fixed fallback text covers a null exception.
                if (e != null) {
                    MessageHelper.showInfo(mContext, e.toString());
                } else {
                    MessageHelper.showInfo(mContext, "未知错误，请联系工作人员");
                }
            }
        });
    }
}
