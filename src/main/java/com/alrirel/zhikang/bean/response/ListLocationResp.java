/*
 * Wraps the location list. getLocations returns the held list itself, not a copy, and returns null
 * if no list was ever filled.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;
import com.alrirel.zhikang.bean.LocationBean;

import java.util.List;

/**
 * 定位点列表，按时间从早到晚排列，最后一个为最新位置
 */
public class ListLocationResp extends BaseResp {
    private List<LocationBean> locations;

    public List<LocationBean> getLocations() {
        return locations;
    }
}
