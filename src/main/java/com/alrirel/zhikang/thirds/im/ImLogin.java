/*
 * Logs in to the NetEase IM service with an account and token; the caller attaches a callback to
 * the returned future or aborts it.
 */
package com.alrirel.zhikang.thirds.im;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 登录IM，以便与手表聊天
 */
public class ImLogin {

    public AbortableFuture<LoginInfo> login(Context context, String account, String token) {
        return NIMClient.login(new LoginInfo(account, token));
    }
}
