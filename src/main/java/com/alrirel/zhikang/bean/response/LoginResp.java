/*
 * Read-only login answer holding the session token, user id, IM id and android version. imei
 * starts as "", so an instance that never gets an imei returns "" instead of null.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * 登录应答
 */
public class LoginResp extends BaseResp {
    private String token;
    private int userId;
    private String imei = "";
    private String androidVersion;
    private String imId;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public String getImei() {
        return imei;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getImId() {
        return imId;
    }
}
