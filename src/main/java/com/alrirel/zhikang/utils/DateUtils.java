/*
 * Formats dates for display with a new SimpleDateFormat on each call, using the device's default
 * time zone and locale, so no formatter is shared between threads.
 */
package com.alrirel.zhikang.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具：历史查询的日期文字（"yyyy-MM-dd"）、年月选择（"yyyy/MM"）、分享卡片与刷新头的时间
 */
public class DateUtils {

    private static final String YEAR_MONTH = "yyyy/MM";

    public static Date getNowDate() {
        return new Date();
    }

    public static String toDateString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String toMonthHourDate(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }

    /**
     * 上个月，如 "2026/11"
     */
    public static String getLastMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the year back too, so January gives December of the previous year.
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat(YEAR_MONTH).format(calendar.getTime());
    }

    /**
     * 最近一年的年月，本月在前，如 "2026/12", "2026/11" ... "2026/01"
     */
    public static List<String> getLastYearMonths() {
        SimpleDateFormat format = new SimpleDateFormat(YEAR_MONTH);
        Calendar calendar = Calendar.getInstance();
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add(format.format(calendar.getTime()));
            // Stepping back clamps the day when needed (the 31st becomes the shorter month's last
            // day), so no month is skipped or repeated. In March the twelfth entry is April of the
            // previous year.
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }

    /**
     * 刷新时间文字
     */
    public static String getNossDate() {
        return new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date());
    }
}
