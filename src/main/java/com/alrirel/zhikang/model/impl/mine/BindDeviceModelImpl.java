/*
 * Sends device bind and unbind requests through HttpUtils and turns each asynchronous callback
 * into calls on the listener passed in. Both methods forward the caller's request object with
 * CommonResp as the response class. onSuccess maps to the listener's success, onOther maps to
 * faild with the code and message joined by a dash, and onError maps to a message shown through
 * MessageHelper using the stored Context.
 */
package com.alrirel.zhikang.model.impl.mine;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.BindDeviceReq;
import com.alrirel.zhikang.bean.request.UnBindDeviceReq;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.model.mine.BindDeviceModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class BindDeviceModelImpl implements BindDeviceModel {

    /**
     * Used only by the onError handlers to show the exception text; neither listener is told about
     * transport errors.
     */
    private Context mContext;

    public BindDeviceModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void bindDevice(BindDeviceReq bindDeviceReq, final BindDeviceListener bindDeviceListener) {
        HttpUtils.sendRequest(bindDeviceReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                // With a null response the listener gets neither success nor faild.
                if (response != null) {
                    bindDeviceListener.success();
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {
                // The failure text joins code and message with a dash, e.g. code 1001 and message
                // "exists" give "1001-exists".
                bindDeviceListener.faild(response.getCode() + "-" + response.getMessage());
            }

            @Override
            public void onError(HeadReq request, Exception exception) {
                MessageHelper.showInfo(mContext, exception.toString());
            }
        });
    }

    @Override
    public void unbindDevice(UnBindDeviceReq unbindDeviceReq, final UnbindDeviceListener unbindDeviceListener) {
        // Same flow as bindDevice; only the request type and the listener differ.
        HttpUtils.sendRequest(unbindDeviceReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                if (response != null) {
                    unbindDeviceListener.success();
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {
                unbindDeviceListener.faild(response.getCode() + "-" + response.getMessage());
            }

            @Override
            public void onError(HeadReq request, Exception exception) {
                MessageHelper.showInfo(mContext, exception.toString());
            }
        });
    }
}
