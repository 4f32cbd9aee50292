/*
 * Sends a verification request built by the caller through HttpUtils and maps the callback onto
 * VarifyCheckCodeListener. A reply that carries a VarifyCheckCodeResp goes to success together
 * with the request. A non-success reply gives a fixed unknown-error message, and exceptions are
 * only shown on screen through MessageHelper.
 */
package com.alrirel.zhikang.model.impl.common;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.VarifyCheckCodeReq;
import com.alrirel.zhikang.bean.response.VarifyCheckCodeResp;
import com.alrirel.zhikang.model.common.VarifyCheckCodeModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class VarifyCheckCodeModelImpl implements VarifyCheckCodeModel {
    private Context mContext;

    public VarifyCheckCodeModelImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void varifyCheckCode(VarifyCheckCodeReq varifyCheckCodeReq, final VarifyCheckCodeListener varifyCheckCodeListener) {
        HttpUtils.sendRequest(varifyCheckCodeReq, VarifyCheckCodeResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp respObj) {
                if (respObj != null) {
                    // A null reply, null content or content of another type produces no listener
                    // call.
                    if (respObj.getContent() != null && respObj.getContent() instanceof VarifyCheckCodeResp) {
                        VarifyCheckCodeResp varifyCheckCodeResp = (VarifyCheckCodeResp) respObj.getContent();
                        // The callback's request parameter is cast to VarifyCheckCodeReq before it
                        // is handed to the listener.
                        VarifyCheckCodeReq varifyCheckCodeReq = (VarifyCheckCodeReq) request;
                        varifyCheckCodeListener.success(varifyCheckCodeReq, varifyCheckCodeResp);
                    }
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp respObj) {
                // The reply's own code and message are not passed on, so every onOther call gives
                // the same fixed text.
                varifyCheckCodeListener.faild("未知错误，请联系开发人员！");
            }

            @Override
            public void onError(HeadReq request, Exception e) {
                // On an exception the listener is not called; only the error text is shown through
                // mContext.
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }
}
