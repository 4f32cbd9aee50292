/*
 * Carries a list of safe areas as WatchSafeareaBean items. The accessors name the property
 * safeareas, while the field is named safeAreas.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;
import com.alrirel.zhikang.bean.WatchSafeareaBean;

import java.io.Serializable;
import java.util.List;

/**
 * As a Serializable class, its listed items must be serializable too for an instance to serialize
 * without error.
 */
public class SafeareaResp extends BaseResp implements Serializable {
    private List<WatchSafeareaBean> safeAreas;

    public List<WatchSafeareaBean> getSafeareas() {
        return safeAreas;
    }

    public void setSafeareas(List<WatchSafeareaBean> safeareas) {
        this.safeAreas = safeareas;
    }

}
