/*
 * Carries the family contacts of a watch as a list of WatchesFamilyBean items under the property
 * name contacts.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;
import com.alrirel.zhikang.bean.WatchesFamilyBean;

import java.util.List;

public class ListWatchesFamiliesResp extends BaseResp {
    private List<WatchesFamilyBean> contacts;

    public List<WatchesFamilyBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<WatchesFamilyBean> contacts) {
        this.contacts = contacts;
    }
}
