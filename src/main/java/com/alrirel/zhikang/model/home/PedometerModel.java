package com.alrirel.zhikang.model.home;

import com.alrirel.zhikang.bean.response.ListPedometerResp;
import com.alrirel.zhikang.bean.response.PedometerResp;

/**
 * Step counts: the latest entry or a list over a time range.
 */
public interface  PedometerModel {
    interface PedometerListener {
        void success(ListPedometerResp listPedometerResp);
        void failed(String error);
    }
    interface LastPedometerListener {
        void success(PedometerResp pedometerResp);
        void failed(String error);
    }
    /**
     * The day or month query returns a list; use LastPedometerListener for a single latest entry.
     */
    void getPedometer(int userId, String year, String month,String day, PedometerListener pedometerListener);

    void getLastPedometer(int userId, LastPedometerListener lastPedometerListener);

    /**
     * The same query over the dates from timeBegin to timeEnd.
     */
    void getPedometerByDate(int userId, String timeBegin, String timeEnd, PedometerListener pedometerListener);
}
