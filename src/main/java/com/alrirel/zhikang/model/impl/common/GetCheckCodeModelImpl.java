/*
 * Sends a check-code request built by the caller through HttpUtils and maps the callback onto
 * GetCheckCodeListener. Parsed content goes to success as a GetCheckCodeResp, and a non-success
 * reply yields a fixed unknown-error message. Exceptions are only shown on screen through
 * MessageHelper.
 */
package com.alrirel.zhikang.model.impl.common;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.GetCheckCodeReq;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.bean.response.GetCheckCodeResp;
import com.alrirel.zhikang.model.common.GetCheckCodeModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class GetCheckCodeModelImpl implements GetCheckCodeModel {
    private Context mContext;

    public GetCheckCodeModelImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void getCheckCode(GetCheckCodeReq getCheckCodeReq, final GetCheckCodeListener getCheckCodeListener) {
        HttpUtils.sendRequest(getCheckCodeReq, GetCheckCodeResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp respObj) {
                if (respObj != null) {
                    // A null reply or null content produces no listener call at all.
                    if (respObj.getContent() != null && respObj.getContent() instanceof CommonResp) {
                        GetCheckCodeResp getCheckCodeResp = (GetCheckCodeResp) respObj.getContent();
                        getCheckCodeListener.success(getCheckCodeResp);
                    }
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp respObj) {
                // The reply's own code and message are not used here, so every onOther call gives
                // the same fixed text.
                getCheckCodeListener.faild("未知错误，请联系开发人员！");
            }

            @Override
            public void onError(HeadReq request, Exception e) {
                // On an exception the listener gets no call; the error text is only shown through
                // mContext.
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

}
