/*
 * Signs a user in and fetches an instant-messaging token, both through HttpUtils.sendRequest with
 * anonymous Callbacks. login first checks the phone number locally. On a successful LoginResp it
 * saves the token, account, user id and watch IMEI through SPUtil before notifying the listener.
 * queryImToken takes a user id, such as the one login saves, and decodes an ImQueryTokenResp.
 * Failures from either request reach the listener's failed method as text.
 */
package com.alrirel.zhikang.model.impl.login;

import android.content.Context;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.request.LoginReq;
import com.alrirel.zhikang.bean.response.ImQueryTokenResp;
import com.alrirel.zhikang.bean.response.LoginResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.login.LoginModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.AMUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

public class LoginModelImpl implements LoginModel {
    private Context mContext;

    public LoginModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void login(final String phone, String userPassword,String vcode,String imei, final LoginListener loginListener) {
        // A number rejected by AMUtils.isMobile is reported through MessageHelper using a string
        // resource. No request is sent and the listener is not called on this path.
        if (!AMUtils.isMobile(phone)) {
            MessageHelper.showInfo(mContext, mContext.getResources().getString(R.string.error_account));
        } else {
            HttpUtils.sendRequest(new LoginReq(phone, userPassword,vcode,imei), LoginResp.class, new Callback<HeadResp>() {
                @Override
                public void onSuccess(HeadReq req, HeadResp headResp) {
                    if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof LoginResp) {
                        LoginResp loginResp = (LoginResp) headResp.getContent();
                        // These are written before loginListener.success runs, so the values are
                        // already saved when the listener is called. The account stored is the
                        // phone the caller typed, not a value from the reply.
                        SPUtil.saveString(mContext, "authorization", loginResp.getToken());
                        SPUtil.saveString(mContext, "user_account", phone);
                        SPUtil.saveInt(mContext, "user_id", loginResp.getUserId());
                        SPUtil.saveString(mContext,"watch_imei",loginResp.getImei());
                        loginListener.success(loginResp);
                    }
                }

                @Override
                public void onOther(HeadReq req, HeadResp headResp) {
                    // Server rejections arrive as code and message joined by a hyphen, whereas
                    // transport errors pass the exception text.
                    loginListener.failed(headResp.getCode() + "-" + headResp.getMessage());
                }

                @Override
                public void onError(HeadReq req, Exception e) {
                    loginListener.failed(e.toString());
                }
            });
        }
    }

    @Override
    public void queryImToken(int userId, final ImQueryTokenListener imQueryTokenListener) {
        // The user id is sent twice: as the CommonReq user, and converted to a string as the only
        // entry of the argument array, alongside the value 1.
        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.IM_QUERY, 1, new String[]{userId+""}), ImQueryTokenResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq req, HeadResp headResp) {
                // A null reply, or content that is not an ImQueryTokenResp, ends without any
                // listener call.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof ImQueryTokenResp) {
                    ImQueryTokenResp imQueryTokenResp = (ImQueryTokenResp) headResp.getContent();
                    imQueryTokenListener.success(imQueryTokenResp);
                }
            }

            @Override
            public void onOther(HeadReq req, HeadResp headResp) {
                imQueryTokenListener.failed(headResp.getCode() + "-" + headResp.getMessage());
            }

            @Override
            public void onError(HeadReq req, Exception e) {
                imQueryTokenListener.failed(e.toString());
            }
        });
    }
}
