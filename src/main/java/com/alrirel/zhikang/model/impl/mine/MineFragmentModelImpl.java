/*
 * Loads, updates and deletes a user's profile through HttpUtils; each method wraps its request in
 * a Callback that reports to its own listener. The query and the deletion build a HeadReq from a
 * TxCodeEnum code with the user id as a one-element string array, while the update forwards a
 * caller-built UserReq. Both write operations expect a CommonResp and signal success without data.
 * Server-reported failures reach failed as code-dash-message text, and exceptions are only shown
 * through MessageHelper with the stored Context.
 */
package com.alrirel.zhikang.model.impl.mine;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.UserReq;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.bean.response.UserResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.mine.MineFragmentModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class MineFragmentModelImpl implements MineFragmentModel {

    /**
     * Read only inside onError to display exception text; no listener receives exceptions.
     */
    private Context mContext;

    public MineFragmentModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void getUserInfo(int userId, final UserListener userListener) {
        HttpUtils.sendRequest(new HeadReq(TxCodeEnum.USERS_QUERY, new String[]{userId + ""}), UserResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                // Only UserResp content reaches success; a null response or any other content type
                // calls neither listener method.
                if (response != null && response.getContent() != null && response.getContent() instanceof UserResp) {
                    UserResp userResponse = (UserResp) response.getContent();
                    userListener.success(userResponse);
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {
                // The text is code, dash, message, e.g. 401 and "expired" give "401-expired".
                userListener.failed(response.getCode() + "-" + response.getMessage());
            }

            @Override
            public void onError(HeadReq request, Exception exception) {
                MessageHelper.showInfo(mContext, exception.toString());
            }
        });
    }

    @Override
    public void updateUserInfo(UserReq userReq, final UpdateUserListener updateUserListener) {
        HttpUtils.sendRequest(userReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                // Success is reported whenever any response arrives; the CommonResp content is not
                // read.
                if (response != null) {
                    updateUserListener.success();
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {
                updateUserListener.failed(response.getCode() + "-" + response.getMessage());
            }

            @Override
            public void onError(HeadReq request, Exception exception) {
                MessageHelper.showInfo(mContext, exception.toString());
            }
        });
    }

    @Override
    public void destroyUser(int userId, final DestroyUserListener destroyUserListener) {
        // USERS_DESTROY takes the same single id argument as USERS_QUERY, e.g. {"42"}.
        HttpUtils.sendRequest(new HeadReq(TxCodeEnum.USERS_DESTROY, new String[]{userId + ""}), CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                if (response != null) {
                    destroyUserListener.success();
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {
                destroyUserListener.failed(response.getCode() + "-" + response.getMessage());
            }

            @Override
            public void onError(HeadReq request, Exception exception) {
                // As in the other methods, a transport error leaves destroyUserListener uncalled
                // and only shows the exception text.
                MessageHelper.showInfo(mContext, exception.toString());
            }
        });
    }

}
