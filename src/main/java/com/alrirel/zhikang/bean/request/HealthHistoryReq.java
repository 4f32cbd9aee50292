/*
 * Health history request by year, month and day. The kind of data is chosen by the transaction
 * code passed in, and the user id goes to CommonReq.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 健康数据历史（按年、月、日查询；day 为空串时查整月）
 */
public class HealthHistoryReq extends CommonReq {
    private String year;
    private String month;
    private String day;

    /**
     * All three date parts are strings and are stored as given, without checks.
     */
    public HealthHistoryReq(TxCodeEnum txCodeEnum, int userId, String year, String month, String day) {
        super(userId, txCodeEnum);
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
