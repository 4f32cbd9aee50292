/*
 * Stand-in for the NetEase IM client (the IM service is not rebuilt): it keeps the account that
 * logged in.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private static LoginInfo current;

    public static AbortableFuture<LoginInfo> login(LoginInfo info) {
        current = info;
        return new AbortableFuture<LoginInfo>() {
        };
    }
}
