/*
 * Lists the watches bound to a user id; the listener gets the watch list response or faild with a
 * message.
 */
package com.alrirel.zhikang.model.mine;

import com.alrirel.zhikang.bean.response.ListWatchesResp;

/**
 * 用户绑定的手表列表
 */
public interface ListDeviceModel {

    void listDevice(int userId, ListDeviceListener listDeviceListener);

    interface ListDeviceListener {
        void success(ListWatchesResp listWatchesResp);

        void faild(String msg);
    }
}
