/*
 * Declares the blood-oxygen queries for one user: the current reading, the latest reading, the
 * last ten readings, and history by day, month or date range. Each query has a listener with its
 * own response type. exitWatchesData takes no arguments and reports nothing back.
 */
package com.alrirel.zhikang.model.home;

import com.alrirel.zhikang.bean.response.ListOxHistoryResp;
import com.alrirel.zhikang.bean.response.Ox10Resp;
import com.alrirel.zhikang.bean.response.OxResp;

public interface OxModel {
    interface OxListener{
        void success(OxResp oxResp);
        void failed(String error);
    }
    interface Ox10Listener{
        void success(Ox10Resp ox10Resp);
        void failed(String error);
    }
    interface OxHistoryListener{
        void success(ListOxHistoryResp listOxHistoryResp);
        void failed(String error);
    }

    /**
     * Uses the same listener type as getLastOx, so both deliver a single OxResp.
     */
    void getOx(int userId, OxListener oxListener);

    void getLastOx(int userId, OxListener oxListener);

    void getLast10Ox(int userId,Ox10Listener ox10Listener);

    /**
     * One day, or the whole month when day is empty.
     */
    void getOxHistory(int userId, String year, String month, String day, OxHistoryListener oxHistoryListener);

    /**
     * The same query over the dates from timeBegin to timeEnd.
     */
    void getOxHistoryByDate(int userId, String timeBegin, String timeEnd, OxHistoryListener oxHistoryListener);

    void exitWatchesData();
}
