/*
 * Declares the heart-rate queries for one user: the current reading, the latest reading, the last
 * ten readings, and history by day, month or date range. Each query answers asynchronously through
 * its matching listener. Single readings go to HeartRatePressureListener, the ten-reading set to
 * HeartRate10Listener, and every history query to HeartRateHistoryListener. exitWatchesData takes
 * no arguments and reports nothing back.
 */
package com.alrirel.zhikang.model.home;

import com.alrirel.zhikang.bean.response.HeartRate10Resp;
import com.alrirel.zhikang.bean.response.HeartRateResp;
import com.alrirel.zhikang.bean.response.ListHeartRateHistoryResp;

public interface HeartRateModel {
    interface HeartRatePressureListener{
        void success(HeartRateResp heartRateResp);
        void failed(String error);
    }
    interface HeartRate10Listener{
        void success(HeartRate10Resp heartRate10Resp);
        void failed(String error);
    }
    interface HeartRateHistoryListener{
        void success(ListHeartRateHistoryResp listHeartRateHistoryResp);
        void failed(String error);
    }

    /**
     * Uses the same listener type as getLastHeartRate, so both deliver a single HeartRateResp.
     */
    void getHeartRate(int userId, HeartRatePressureListener heartRatePressureListener);

    void getLastHeartRate(int userId, HeartRatePressureListener heartRatePressureListener);

    void getLast10HeartRate(int userId, HeartRate10Listener heartRate10Listener);

    /**
     * One day, or the whole month when day is empty.
     */
    void getHeartRateHistory(int userId,String year,String month,String day,HeartRateHistoryListener heartRateHistoryListener);

    /**
     * The same query over the dates from timeBegin to timeEnd.
     */
    void getHeartRateHistoryByDate(int userId,String timeBegin,String timeEnd,HeartRateHistoryListener heartRateHistoryListener);

    void exitWatchesData();
}
