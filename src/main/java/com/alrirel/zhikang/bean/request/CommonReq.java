/*
 * Request that adds only a user id to HeadReq; each of its three constructors forwards the
 * transaction code, and optionally the category and URL parameters, to the matching HeadReq
 * constructor.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

public class CommonReq extends HeadReq {
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public CommonReq (int userId, TxCodeEnum txCodeEnum) {
        super(txCodeEnum);
        this.userId = userId;
    }

    public CommonReq(int userId, TxCodeEnum txCodeEnum, int reqParamCategory) {
        super(txCodeEnum, reqParamCategory);
        this.userId = userId;
    }

    public CommonReq(int userId, TxCodeEnum txCodeEnum, int reqParamCategory, String[] urlParams) {
        // HeadReq takes urlParams before the category, the reverse of this constructor's argument
        // order.
        super(txCodeEnum, urlParams, reqParamCategory);
        this.userId = userId;
    }

}
