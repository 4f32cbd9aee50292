/*
 * Submits a password change and reports the outcome to a ModifyPasswordListener. The request
 * carries loginPwd, newPwd and the user id as a one-element string array. onSuccess calls success
 * whenever a response exists, without reading the ModifyPasswordResp content. onOther passes code
 * and message joined with no separator, or a fixed fallback text when the response is null.
 * onError only shows the exception through MessageHelper.
 */
package com.alrirel.zhikang.model.impl.mine;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.ModifyPasswordReq;
import com.alrirel.zhikang.bean.response.ModifyPasswordResp;
import com.alrirel.zhikang.model.mine.ModifyPasswordModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class ModifyPasswordModelImpl implements ModifyPasswordModel {

    private Context mContext;

    public ModifyPasswordModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void modifyPassword(String loginPwd, String newPwd, int userId, final ModifyPasswordListener modifyPasswordListener) {
        // userId 42 becomes {"42"}; both password strings go to the ModifyPasswordReq constructor
        // as the caller gave them.
        HttpUtils.sendRequest(new ModifyPasswordReq(loginPwd, newPwd, new String[]{userId + ""}), ModifyPasswordResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                if (response != null) {
                    modifyPasswordListener.success();
                }
            }
            @Override
            public void onOther(HeadReq request, HeadResp response) {
                if(response != null){
                    modifyPasswordListener.faild(response.getCode()+response.getMessage());
                }else{
                    modifyPasswordListener.faild("未知错误，请联系开发人员！");
                }
            }
            @Override
            public void onError(HeadReq request, Exception exception) {
                MessageHelper.showInfo(mContext,exception.toString());
            }
        });
    }
}
