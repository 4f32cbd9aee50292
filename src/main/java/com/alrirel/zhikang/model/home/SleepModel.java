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
     * The day or month query returns a list; an empty day asks for the whole month.
     */
    void getSleep(int userId, String year, String month,String day, SleepListener sleepListener);

    void getLastSleep(int userId, LastSleepListener lastSleepListener);

    /**
     * The same query over the dates from timeBegin to timeEnd.
     */
    void getSleepByDate(int userId, String timeBegin, String timeEnd, SleepListener sleepListener);
}
