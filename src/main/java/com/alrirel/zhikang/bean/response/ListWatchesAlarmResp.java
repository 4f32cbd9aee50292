/*
 * Carries the alarms of a watch as a list of WatchesAlarmBean items.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;
import com.alrirel.zhikang.bean.WatchesAlarmBean;

import java.util.List;

public class ListWatchesAlarmResp extends BaseResp {
    private List<WatchesAlarmBean> alarms;

    /**
     * Returns the list reference given to the setter, or null if none was set.
     */
    public List<WatchesAlarmBean> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<WatchesAlarmBean> alarms) {
        this.alarms = alarms;
    }
}
