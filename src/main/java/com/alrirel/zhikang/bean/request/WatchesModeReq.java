/*
 * Switches a watch's locating mode. CommonReq receives the user id and WATCHES_MODE, and mode
 * holds the mode letter.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 切换手表定位模式："g" 紧急定位，"m" 普通模式
 */
public class WatchesModeReq extends CommonReq {
    private String mode;

    public WatchesModeReq(int userId, String mode) {
        super(userId, TxCodeEnum.WATCHES_MODE);
        this.mode = mode;
    }
}
