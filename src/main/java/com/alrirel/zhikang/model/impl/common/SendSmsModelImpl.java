/*
 * Sends an SMS request for a phone number through HttpUtils and reports the outcome to
 * SendSmsListener. A non-null successful reply counts as success, and its content is never read.
 * Other replies and exceptions both become failure strings.
 */
package com.alrirel.zhikang.model.impl.common;

import android.content.Context;
import android.util.Log;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.GetCheckCodeReq;
import com.alrirel.zhikang.bean.response.SendSmsResp;
import com.alrirel.zhikang.model.common.SendSmsModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;

public class SendSmsModelImpl implements SendSmsModel {
    private final static String TAG = SendSmsModelImpl.class.getSimpleName();
    private Context mContext;

    public SendSmsModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void sendSms(String phone, final SendSmsListener sendSmsListener) {
        // The phone number is wrapped in a GetCheckCodeReq, and SendSmsResp.class is given as the
        // expected content type.
        HttpUtils.sendRequest(new GetCheckCodeReq(phone), SendSmsResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    sendSmsListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                // The failure text joins the reply code and message with a hyphen. For example,
                // code 500 and message "busy" give "500-busy".
                sendSmsListener.failed(headResp.getCode() + "-" + headResp.getMessage());
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // The exception is logged under TAG before its text is forwarded as the failure.
                Log.i(TAG, "onError: " + e.toString());
                sendSmsListener.failed(e.toString());
            }
        });
    }
}
