/*
 * Carries two separate ServiceBean lists, convenient and third, in one reply. Each list is set and
 * read on its own, and either can be null if it was never set.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;
import com.alrirel.zhikang.bean.ServiceBean;

import java.util.List;

public class ListServiceResp extends BaseResp {
    private List<ServiceBean> convenient;
    private List<ServiceBean> third;

    public List<ServiceBean> getConvenient() {
        return convenient;
    }

    public void setConvenient(List<ServiceBean> convenient) {
        this.convenient = convenient;
    }

    public List<ServiceBean> getThird() {
        return third;
    }

    public void setThird(List<ServiceBean> third) {
        this.third = third;
    }
}
