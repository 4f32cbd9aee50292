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
     * The range query returns a list; use LastPedometerListener for a single latest entry.
     */
    void getPedometer(int userId, String timeBegin, String timeEnd,String dataSource, PedometerListener pedometerListener);

    void getLastPedometer(int userId, LastPedometerListener lastPedometerListener);

    /**
     * Same range query without a dataSource filter.
     */
    void getPedometerByDate(int userId, String timeBegin, String timeEnd, PedometerListener pedometerListener);
}
