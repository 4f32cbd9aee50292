/*
 * Response that wraps a single HealthReport, which stays null until it is set.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

public class HomeDataResp  extends BaseResp{


    private HealthReport healthReport;

    public HealthReport getHealthReport() {
        return healthReport;
    }

    public void setHealthReport(HealthReport healthReport) {
        this.healthReport = healthReport;

    }
}
