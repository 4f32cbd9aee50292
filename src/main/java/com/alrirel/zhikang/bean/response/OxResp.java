/*
 * One oxygen reading: a percent value, an ox value and its creation date kept as text.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

public class OxResp extends BaseResp {
    /**
     * Both int fields default to 0 when the reply leaves them out.
     */
    private int percent;
    private int ox;
    private String createdDate;

    public int getOx() {
        return ox;
    }

    public void setOx(int ox) {
        this.ox = ox;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
