/*
 * Declares watch settings operations: reading and updating the watch detail, switching location
 * mode, factory reset, and the query and change of SOS numbers, family contacts and alarms. Every
 * call is asynchronous and answers through a listener of its own type, with success or
 * faild(message). Only the four query listeners deliver data; the rest report bare success.
 * Queries, reset and deletes take a user id, while the detail lookup takes an IMEI.
 */
package com.alrirel.zhikang.model.mine;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.request.ListWatchesSosReq;
import com.alrirel.zhikang.bean.request.WatchesAlarmReq;
import com.alrirel.zhikang.bean.request.WatchesDetailReq;
import com.alrirel.zhikang.bean.request.WatchesFamilyReq;
import com.alrirel.zhikang.bean.request.WatchesModeReq;
import com.alrirel.zhikang.bean.response.ListWatchesAlarmResp;
import com.alrirel.zhikang.bean.response.ListWatchesFamiliesResp;
import com.alrirel.zhikang.bean.response.ListWatchesSosResp;
import com.alrirel.zhikang.bean.response.WatchesDetailResp;

/**
 * 手表设置：详情、定位模式、恢复出厂，以及 SOS 号码、亲情号码、闹钟（均按用户的默认手表）
 */
public interface TermSettingModel {

    /**
     * This is the only call keyed by IMEI rather than by user id; its answer carries the watch
     * detail response.
     */
    void getWatchesDetail(String imei, WatchesDetailListener watchesDetailListener);

    void updateWatchesDetail(WatchesDetailReq watchesDetailReq, UpdateWatchesDetailListener updateWatchesDetailListener);

    void updateWatchesMode(WatchesModeReq watchesModeReq, UpdateWatchesModeListener updateWatchesModeListener);

    void watchesReset(int userId, WatchesResetListener watchesResetListener);

    void watchesSosQuery(int userId, WatchesSosQueryListener watchesSosQueryListener);

    /**
     * SOS numbers are written as one list request, with no separate add or delete calls, unlike
     * family contacts and alarms.
     */
    void watchesSosUpdate(ListWatchesSosReq listWatchesSosReq, WatchesSosUpdateListener watchesSosUpdateListener);

    void watchesFamilyQuery(int userId, WatchesFamilyQueryListener watchesFamilyQueryListener);

    /**
     * Add takes WatchesFamilyReq, but modify accepts any HeadReq, so the caller chooses the
     * concrete request type passed to modify.
     */
    void watchesFamilyAdd(WatchesFamilyReq watchesFamilyReq, WatchesFamilyAddListener watchesFamilyAddListener);

    void watchesFamilyModify(HeadReq watchesFamilyReq, WatchesFamilyModifyListener watchesFamilyModifyListener);

    /**
     * Deletes name the record by its own id together with the user id, here familyContactId, and
     * alarmId for alarms.
     */
    void watchesFamilyDelete(int userId, int familyContactId, WatchesFamilyDeleteListener watchesFamilyDeleteListener);

    void watchesAlarmQuery(int userId, WatchesAlarmQueryListener watchesAlarmQueryListener);

    /**
     * Add and modify take the same WatchesAlarmReq type.
     */
    void watchesAlarmAdd(WatchesAlarmReq watchesAlarmReq, WatchesAlarmAddListener watchesAlarmAddListener);

    void watchesAlarmModify(WatchesAlarmReq watchesAlarmReq, WatchesAlarmModifyListener watchesAlarmModifyListener);

    void watchesAlarmDelete(int userId, int alarmId, WatchesAlarmDeleteListener watchesAlarmDeleteListener);

    /**
     * Each listener pairs a success callback, with or without data, with faild carrying a message.
     */
    interface WatchesDetailListener {
        void success(WatchesDetailResp watchesDetailResp);

        void faild(String msg);
    }

    interface UpdateWatchesDetailListener {
        void success();

        void faild(String msg);
    }

    interface UpdateWatchesModeListener {
        void success();

        void faild(String msg);
    }

    interface WatchesResetListener {
        void success();

        void faild(String msg);
    }

    interface WatchesSosQueryListener {
        void success(ListWatchesSosResp listWatchesSosResp);

        void faild(String msg);
    }

    interface WatchesSosUpdateListener {
        void success();

        void faild(String msg);
    }

    interface WatchesFamilyQueryListener {
        void success(ListWatchesFamiliesResp listWatchesFamiliesResp);

        void faild(String msg);
    }

    interface WatchesFamilyAddListener {
        void success();

        void faild(String msg);
    }

    interface WatchesFamilyModifyListener {
        void success();

        void faild(String msg);
    }

    interface WatchesFamilyDeleteListener {
        void success();

        void faild(String msg);
    }

    interface WatchesAlarmQueryListener {
        void success(ListWatchesAlarmResp listWatchesAlarmResp);

        void faild(String msg);
    }

    interface WatchesAlarmAddListener {
        void success();

        void faild(String msg);
    }

    interface WatchesAlarmModifyListener {
        void success();

        void faild(String msg);
    }

    interface WatchesAlarmDeleteListener {
        void success();

        void faild(String msg);
    }
}
