/*
 * Declares the home-screen data query for a user on a given date, answered through HomeListener.
 */
package com.alrirel.zhikang.model.home;

import com.alrirel.zhikang.bean.response.HomeDataResp;

public interface HomeModel {
    interface HomeListener {
        void success(HomeDataResp homeDataResp);

        void failed(String error);
    }
    void getHomeDataInfo(int userId,String dataDate,HomeListener homeListener);
}
