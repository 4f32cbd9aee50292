/*
 * Loads the health home screen data. getHomeDataInfo sends a CommonReq with code HEALTH_HOME for
 * the user through HttpUtils and relays either a HomeDataResp or a failure message to the
 * HomeListener. Transport exceptions are logged and shown through MessageHelper using the stored
 * context rather than reported to the listener.
 */
package com.alrirel.zhikang.model.impl.home;

import android.content.Context;
import android.util.Log;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.response.HomeDataResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.home.HomeModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class HomeModelImpl implements HomeModel {
    private Context mContext;
    public HomeModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void getHomeDataInfo(int userId, String tokenId,  final HomeListener homeListener) {
        CommonReq req = new CommonReq(userId, TxCodeEnum.HEALTH_HOME);
        HttpUtils.sendRequest(req, HomeDataResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                // Success is delivered only when the content is a HomeDataResp; any other reply
                // produces no callback at all.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof HomeDataResp) {
                    HomeDataResp respData = (HomeDataResp) headResp.getContent();
                    homeListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // A server rejection reports its message alone; a null reply gets the fixed
                    // unknown-error text instead.
                    homeListener.failed(headResp.getMessage());
                } else {
                    homeListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                Log.i("222222", "onError: " + e.toString());
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }
}
