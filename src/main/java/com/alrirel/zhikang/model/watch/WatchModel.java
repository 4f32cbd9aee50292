/*
 * Declares the watch page's operations: filling the function menu grid, track and position lookups
 * for a user on a date, stopping background location work, and safe-area query, update, add and
 * delete. Each data operation answers asynchronously through its own listener. The three location
 * listeners report failure through field, and the safe-area ones through faild.
 */
package com.alrirel.zhikang.model.watch;

import android.widget.GridView;

import com.alrirel.zhikang.bean.request.SafeareaReq;
import com.alrirel.zhikang.bean.response.ListLocationResp;
import com.alrirel.zhikang.bean.response.SafeareaResp;

/**
 * 手表页：功能菜单、定位与轨迹、安全围栏
 */
public interface WatchModel {

    /**
     * Fills the given GridView directly. There is no listener, so nothing is handed back to the
     * caller.
     */
    void setFunctionMenu(GridView gridView);

    /**
     * 停止所有后台定位任务
     */
    void exitWatchesData();

    /**
     * 只停止紧急定位的查询任务
     */
    void stopQueryData();

    /**
     * fullFlg 为 null 时取整天轨迹
     */
    void getLocationMovementTraces(String date, int userId, LocationListener locationListener, String fullFlg);

    /**
     * 先命令手表上报位置，再轮询最新定位点
     */
    void getLocationPosition(String date, int userId, LocationPositionListener locationPositionListener, String fullFlg);

    /**
     * Takes the same date, user and flag parameters as getLocationPosition, but uses its own
     * listener type.
     */
    void queryLocationPosition(String date, int userId, QueryLocationPositionListener queryLocationPositionListener, String fullFlg);

    void querySafearea(int userId, QuerySafeareaListener querySafeareaListener);

    /**
     * Update and add share SafeareaReq; delete needs only the user id and the area id.
     */
    void updateSafearea(SafeareaReq safeareaReq, UpdateSafeareaListener updateSafeareaListener);

    void watchesSafeareaAdd(SafeareaReq safeareaReq, WatchesSafeareaAddListener watchesSafeareaAddListener);

    void watchesSafeareaDelete(int userId, int id, WatchesSafeareaDeleteListener watchesSafeareaDeleteListener);

    interface LocationListener {
        void success(ListLocationResp listLocationResp);

        void field(String msg);
    }

    interface LocationPositionListener {
        void success(ListLocationResp listLocationResp);

        void field(String msg);
    }

    interface QueryLocationPositionListener {
        void success(ListLocationResp listLocationResp);

        void field(String msg);
    }

    interface QuerySafeareaListener {
        void success(SafeareaResp safeareaResp);

        void faild(String msg);
    }

    interface UpdateSafeareaListener {
        void success();

        void faild(String msg);
    }

    interface WatchesSafeareaAddListener {
        void success();

        void faild(String msg);
    }

    interface WatchesSafeareaDeleteListener {
        void success();

        void faild(String msg);
    }
}
