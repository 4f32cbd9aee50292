/*
 * Carries SOS contacts as WatchesSosBean items under the property name contactItems.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;
import com.alrirel.zhikang.bean.WatchesSosBean;

import java.util.List;

public class ListWatchesSosResp extends BaseResp {
    private List<WatchesSosBean> contactItems;

    /**
     * Returns the list as set, or null when it was never set.
     */
    public List<WatchesSosBean> getContactItems() {
        return contactItems;
    }

    public void setContactItems(List<WatchesSosBean> contactItems) {
        this.contactItems = contactItems;
    }
}
