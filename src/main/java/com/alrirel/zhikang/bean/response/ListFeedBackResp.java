/*
 * Carries a list of feedback entries as FeedBackResp items.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

public class ListFeedBackResp extends BaseResp {
    private List<FeedBackResp> apiFeedBackList;

    /**
     * The accessors expose the field apiFeedBackList under the property name feedBackList, so code
     * that maps by field and code that maps by accessor see different names.
     */
    public List<FeedBackResp> getFeedBackList() {
        return apiFeedBackList;
    }

    public void setFeedBackList(List<FeedBackResp> apifeedBackList) {
        this.apiFeedBackList = apifeedBackList;
    }
}
