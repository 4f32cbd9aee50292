/*
 * Declares sending updated app notification settings, reporting only success or a failure message.
 */
package com.alrirel.zhikang.model.home;

import com.alrirel.zhikang.bean.request.AppNotifyReq;

public interface AppNotifyModel {
    interface AppNotifyListener{
        void success();
        void failed(String error);
    }
    void updateNotifyInfo(AppNotifyReq appNotifyReq,AppNotifyListener appNotifyListener);
}
