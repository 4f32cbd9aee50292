/*
 * Health history request over a date range. The transaction code is passed in, so one class serves
 * several kinds of data, and the user id goes to CommonReq.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 健康数据历史（按起止日期查询）
 */
public class HealthByDateHistoryReq extends CommonReq {
    private String fromDate;
    private String toDate;

    /**
     * Takes the code first here, while CommonReq receives the user id first.
     */
    public HealthByDateHistoryReq(TxCodeEnum txCodeEnum, int userId, String fromDate, String toDate) {
        super(userId, txCodeEnum);
        this.fromDate = fromDate;
        this.toDate = toDate;
    }
}
