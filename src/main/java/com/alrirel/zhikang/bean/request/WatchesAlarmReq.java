/*
 * Alarm request whose constructor picks the operation. With no argument it is ALARM_ADD; with an
 * id it is ALARM_UPDATE, carrying that id as the only URL argument. Setters then fill the time,
 * name, status and one flag per weekday.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 新增（无参构造）或修改（带闹钟 id，id 放在 URL 参数里）闹钟；time 形如 "HHmm"，其余为 "Y"/"N"
 */
public class WatchesAlarmReq extends HeadReq {
    /**
     * A primitive int, so if it is never set it holds 0, not null.
     */
    private int userId;
    private String time;
    private String name;
    private String status;
    private String mon;
    private String tues;
    private String wed;
    private String thur;
    private String fri;
    private String sat;
    private String sun;

    public WatchesAlarmReq() {
        super(TxCodeEnum.ALARM_ADD);
    }

    public WatchesAlarmReq(int id) {
        // The id becomes text, so 7 becomes "7", and is the only URL argument.
        super(TxCodeEnum.ALARM_UPDATE, new String[]{id + ""});
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Four digits with no separator, so half past seven is "0730".
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMon(String mon) {
        this.mon = mon;
    }

    public void setTues(String tues) {
        this.tues = tues;
    }

    public void setWed(String wed) {
        this.wed = wed;
    }

    public void setThur(String thur) {
        this.thur = thur;
    }

    public void setFri(String fri) {
        this.fri = fri;
    }

    public void setSat(String sat) {
        this.sat = sat;
    }

    public void setSun(String sun) {
        this.sun = sun;
    }
}
