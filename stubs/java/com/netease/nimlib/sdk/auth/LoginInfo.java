/*
 * Stand-in for the NetEase IM SDK's LoginInfo (not served by a registry): an IM account and its
 * token. The IM service is not rebuilt, so nothing reads them.
 */
package com.netease.nimlib.sdk.auth;

public class LoginInfo {

    /**
     * This stub discards both arguments; the NetEase SDK's LoginInfo keeps them for getAccount and
     * getToken.
     */
    public LoginInfo(String account, String token) {
    }
}
