/*
 * Groups two small option enums: the health data query period and the call forwarding mode.
 */
package com.alrirel.zhikang.enums;

public class CommonEnums {

    /**
     * 健康数据的查询周期
     */
    public enum HeathQueryEnum {
        DAY, WEEK, MONTH
    }

    /**
     * 呼叫转移方式
     */
    public enum CallMoveEnum {
        UNCONDITIONAL, CLOSE, BUSY, PASS, CANCEL
    }
}
