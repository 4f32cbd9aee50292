/*
 * Stand-in for the NetEase IM client (the IM service is not rebuilt): logging in answers with a
 * pending result and reaches no IM server.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    public static AbortableFuture<LoginInfo> login(LoginInfo info) {
        return new AbortableFuture<LoginInfo>() {
        };
    }
}
