/*
 * Stand-in for the NetEase IM SDK's LoginInfo (not served by a registry): an IM account and its
 * token.
 */
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }
}
