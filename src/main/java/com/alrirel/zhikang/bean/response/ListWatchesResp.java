/*
 * Carries a list of watches, each described by a WatchesResp entry.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

public class ListWatchesResp extends BaseResp {
    private List<WatchesResp> watches;

    public List<WatchesResp> getWatches() {
        return watches;
    }

    public void setWatches(List<WatchesResp> watches) {
        this.watches = watches;
    }
}
