/*
 * Implements the service-list query by sending a SERVICE_QUERY request through HttpUtils and
 * turning the callback into ServiceListener calls. A parsed ListServiceResp goes to success and a
 * non-success reply becomes a failure string. An exception is shown on screen through
 * MessageHelper and is not passed to the listener.
 */
package com.alrirel.zhikang.model.impl.app;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.response.ListServiceResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.app.AppModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class AppModelImpl implements AppModel{
    private final String TAG = AppModelImpl.class.getSimpleName();
    /**
     * Used only to show exception text on screen.
     */
    private Context mContext;
    public AppModelImpl(Context context) {
        this.mContext=context;
    }
    @Override
    public void getService(int userId,final ServiceListener serviceListener) {
        // The user id is turned into a string and sent as the request's only parameter.
        // ListServiceResp.class is passed as the expected content type.
        HttpUtils.sendRequest(new HeadReq(TxCodeEnum.SERVICE_QUERY, new String[]{userId + ""}), ListServiceResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp respObj) {
                if (respObj != null) {
                    // When the reply is null, or its content is null or of another type, no
                    // listener method is called.
                    if (respObj.getContent() != null && respObj.getContent() instanceof ListServiceResp) {
                        ListServiceResp listServiceResp = (ListServiceResp) respObj.getContent();
                        serviceListener.success(listServiceResp);
                    }
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp respObj) {
                if(respObj!=null){
                    // The failure text is the code followed directly by the message, with no
                    // separator between them.
                    serviceListener.faild(respObj.getCode() + respObj.getMessage());
                }else{
                    serviceListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq request, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }
}
