/*
 * Three labels, title, group and message, with no data attached.
 */
package com.alrirel.zhikang.enums;

public enum WatchTitleEnum {
    WATCH_TITLE, WATCH_GROUP, WATCH_MESSAGE
}
