/*
 * Sends an app-notification update through HttpUtils.sendRequest and turns its callback into the
 * caller's listener calls. A success reply calls success() and a non-success reply calls failed()
 * with the server message. An exception only shows a message on the stored Context and does not
 * reach the listener.
 */
package com.alrirel.zhikang.model.impl.home;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.AppNotifyReq;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.model.home.AppNotifyModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class AppNotifyModelImpl implements AppNotifyModel {
    private Context mContext;

    public AppNotifyModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void updateNotifyInfo(AppNotifyReq req, final AppNotifyListener appNotifyListener) {
        HttpUtils.sendRequest(req, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq req, HeadResp resp) {
                // The reply body is not checked, so success is reported even when the response
                // carries nothing.
                appNotifyListener.success();
            }

            @Override
            public void onOther(HeadReq req, HeadResp resp) {
                if(resp!=null){
                    appNotifyListener.failed(resp.getMessage());
                }else{
                    // This fixed fallback text is used when the non-success branch receives no
                    // reply object.
                    appNotifyListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq req, Exception e) {
                MessageHelper.showInfo(mContext,e.toString());
            }
        });
    }
}
