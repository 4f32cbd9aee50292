/*
 * Single-method callback that hands its listener a WatchTitleEnum value.
 */
package com.alrirel.zhikang.base;

import com.alrirel.zhikang.enums.WatchTitleEnum;

public interface WatchTitleIntf {
    void onClick(WatchTitleEnum enumWatchTitle);
}
