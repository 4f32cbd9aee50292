/*
 * Carries a list of oxygen readings as OxResp entries.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

public class Ox10Resp extends BaseResp {
    /**
     * This field has no access modifier, so classes in the same package can read or replace it
     * directly, bypassing the accessors.
     */
    List<OxResp> oxygenList;

    public List<OxResp> getOxygenList() {
        return oxygenList;
    }

    public void setOxygenList(List<OxResp> oxygenList) {
        this.oxygenList = oxygenList;
    }
}
