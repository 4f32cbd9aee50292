/*
 * Holds a registration reply: an imToken string and the userId.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

public class RegisterResp extends BaseResp {
    private String imToken;
    /**
     * The userId is a boxed Integer, so it stays null when absent. Unboxing a null value to int
     * throws a NullPointerException.
     */
    private Integer userId;

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
