/*
 * Read-only step record. stepCount is an int, while calorie and kilometrage are floats, so
 * fractions survive: 3.5 km stays 3.5. createdDate stays unparsed text.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * 计步：步数、卡路里、公里数
 */
public class PedometerResp extends BaseResp {
    private int stepCount;
    private float calorie;
    private float kilometrage;
    private String createdDate;

    public int getStepCount() {
        return stepCount;
    }

    public float getCalorie() {
        return calorie;
    }

    public float getKilometrage() {
        return kilometrage;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
