package com.alrirel.zhikang.model.home;

import com.alrirel.zhikang.bean.response.ListSleepResp;
import com.alrirel.zhikang.bean.response.SleepResp;

/**
 * Sleep records: the latest entry or a list over a time range.
 */
public interface SleepModel {
    interface SleepListener {
        void success(ListSleepResp listSleepResp);
        void failed(String error);
    }

    interface LastSleepListener {
        void success(SleepResp sleepResp);
        void failed(String error);
    }

    /**
     * The range query returns a list, filtered by dataSource.
     */
    void getSleep(int userId, String timeBegin, String timeEnd,String dataSource, SleepListener sleepListener);

    void getLastSleep(int userId, LastSleepListener lastSleepListener);

    /**
     * Same range query without a dataSource filter.
     */
    void getSleepByDate(int userId, String timeBegin, String timeEnd, SleepListener sleepListener);
}
