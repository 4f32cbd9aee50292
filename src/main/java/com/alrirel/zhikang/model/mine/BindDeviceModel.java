/*
 * Binds or unbinds a watch from a request object. Each operation answers through its own listener,
 * which reports a plain success with no data or faild with a message.
 */
package com.alrirel.zhikang.model.mine;

import com.alrirel.zhikang.bean.request.BindDeviceReq;
import com.alrirel.zhikang.bean.request.UnBindDeviceReq;

/**
 * 绑定、解绑手表
 */
public interface BindDeviceModel {

    void bindDevice(BindDeviceReq bindDeviceReq, BindDeviceListener bindDeviceListener);

    void unbindDevice(UnBindDeviceReq unbindDeviceReq, UnbindDeviceListener unbindDeviceListener);

    interface BindDeviceListener {
        void success();

        void faild(String msg);
    }

    interface UnbindDeviceListener {
        void success();

        void faild(String msg);
    }
}
