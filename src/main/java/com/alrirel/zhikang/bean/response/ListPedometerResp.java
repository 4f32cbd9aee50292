/*
 * Carries a list of pedometer readings as PedometerResp items.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

public class ListPedometerResp extends BaseResp {
    private List<PedometerResp> pedometers;

    /**
     * Returns the same list passed to the setter, or null if none was set.
     */
    public List<PedometerResp> getPedometers() {
        return pedometers;
    }

    public void setPedometers(List<PedometerResp> pedometers) {
        this.pedometers = pedometers;
    }
}
