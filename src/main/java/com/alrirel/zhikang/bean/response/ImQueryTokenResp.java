/*
 * Read-only answer to the IM query, holding the user's IM id and token and the serverImId account.
 * It has getters only, and any value never filled stays null.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * IM账号、令牌及手表的IM账号
 */
public class ImQueryTokenResp extends BaseResp {
    private String serverImId;
    private String imId;
    private String imToken;

    public String getServerImId() {
        return serverImId;
    }

    public String getImId() {
        return imId;
    }

    public String getImToken() {
        return imToken;
    }
}
