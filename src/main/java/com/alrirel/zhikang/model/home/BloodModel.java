package com.alrirel.zhikang.model.home;

import com.alrirel.zhikang.bean.response.Blood10PressureResp;
import com.alrirel.zhikang.bean.response.BloodPressureResp;
import com.alrirel.zhikang.bean.response.ListBloodHistoryResp;

/**
 * Blood pressure readings: latest value, last ten, history by range or by date, and manual
 * verification.
 */
public interface BloodModel {
    interface BloodPressureListener{
        void success(BloodPressureResp bloodPressureResp);
        void failed(String error);
    }
    interface BloodPressureVerifyListener{
        void success();
        void failed(String error);
    }
    interface Blood10PressureListener{
        void success(Blood10PressureResp blood10PressureResp);
        void failed(String error);
    }
    interface BloodPressureHistoryListener{
        void success(ListBloodHistoryResp listBloodHistoryResp);
        void failed(String error);
    }
    /**
     * Returns the most recent reading of the user.
     */
    void getLastBloodPressure(int userId, BloodPressureListener bloodPressureListener);

    void getBloodPressure(int userId,BloodPressureListener bloodPressureListener);

    /**
     * Pressures and age are passed as strings as entered; success carries no data.
     */
    void bloodPressureVerify(int userId, String dbp, String sbp, String age, String customerSex, BloodPressureVerifyListener bloodPressureVerifyListener);

    void getLast10BloodPressure(int userId,Blood10PressureListener blood10PressureListener);

    /**
     * One day, or the whole month when day is empty.
     */
    void getBloodPressureHistory(int userId, String year, String month,String day, BloodPressureHistoryListener bloodPressureHistoryListener);

    /**
     * The same query over the dates from timeBegin to timeEnd.
     */
    void getBloodPressureByDateHistory(int userId, String timeBegin, String timeEnd, BloodPressureHistoryListener bloodPressureHistoryListener);

    /**
     * Leaves the watch data view; it takes no listener, so nothing is reported back.
     */
    void exitWatchesData();
}
