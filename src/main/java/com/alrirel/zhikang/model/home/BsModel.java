package com.alrirel.zhikang.model.home;

import com.alrirel.zhikang.bean.response.Bs10Resp;
import com.alrirel.zhikang.bean.response.BsResp;
import com.alrirel.zhikang.bean.response.ListBsHistoryResp;

/**
 * Model for the Bs readings: latest, last ten and history.
 */
public interface BsModel {
    interface BsListener{
        void success(BsResp bsResp);
        void failed(String error);
    }
    interface Bs10Listener{
        void success(Bs10Resp bs10Resp);
        void failed(String error);
    }
    interface BsHistoryListener{
        void success(ListBsHistoryResp listBsHistoryResp);
        void failed(String error);
    }
    void getLastBs(int userId, BsListener bsListener);

    void getLast10Bs(int userId,Bs10Listener bs10Listener);

    /**
     * One day, or the whole month when day is empty.
     */
    void getBsHistory(int userId, String year, String month, String day, BsHistoryListener bsHistoryListener);

    /**
     * The same query over the dates from timeBegin to timeEnd.
     */
    void getBsHistoryByDate(int userId, String timeBegin, String timeEnd, BsHistoryListener bsHistoryListener);

    /**
     * Takes no listener, so nothing is reported back.
     */
    void exitWatchesData();
}
