/*
 * Declares the query for one user's service list. It reports either the parsed list or a failure
 * message through ServiceListener.
 */
package com.alrirel.zhikang.model.app;

import com.alrirel.zhikang.bean.response.ListServiceResp;

public interface AppModel {
    interface ServiceListener{
        void success(ListServiceResp resp);
        void faild(String msg);
    }
    void getService(int userId,ServiceListener serviceListener);
}
