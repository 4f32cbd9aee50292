/*
 * Requests the watches bound to a user and reports them to a ListDeviceListener. The request is a
 * HeadReq carrying the USERS_WATCHES_QUERY code and the user id as its only string argument.
 * onSuccess passes content on only when it is a ListWatchesResp. onOther sends faild a
 * code-plus-message string, or a fixed fallback when the response is null. onError only shows the
 * exception text through MessageHelper with the stored Context.
 */
package com.alrirel.zhikang.model.impl.mine;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.response.ListWatchesResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.mine.ListDeviceModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class ListDeviceModelImpl implements ListDeviceModel {

    private Context mContext;

    public ListDeviceModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void listDevice(int userId, final ListDeviceListener listDeviceListener) {
        HttpUtils.sendRequest(new HeadReq(TxCodeEnum.USERS_WATCHES_QUERY, new String[]{userId + ""}), ListWatchesResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                // A null response, null content or content of another type leads to no listener
                // call.
                if (response != null && response.getContent() != null && response.getContent() instanceof ListWatchesResp) {
                    ListWatchesResp listWatchesResp = (ListWatchesResp) response.getContent();
                    listDeviceListener.success(listWatchesResp);
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {
                if (response != null) {
                    listDeviceListener.faild(response.getCode() + response.getMessage());
                } else {
                    listDeviceListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq request, Exception exception) {
                MessageHelper.showInfo(mContext, exception.toString());
            }
        });
    }
}
