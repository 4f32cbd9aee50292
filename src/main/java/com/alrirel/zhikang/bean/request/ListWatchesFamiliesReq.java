/*
 * Request whose user id travels as the only URL parameter, in decimal text: a userId of 42 becomes
 * {"42"}.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.WatchesSosBean;
import com.alrirel.zhikang.enums.TxCodeEnum;

import java.util.List;

public class ListWatchesFamiliesReq extends HeadReq {
    /**
     * Null until setFamilyNumbers is called.
     */
    private List<WatchesSosBean> familyNumbers;

    public List<WatchesSosBean> getFamilyNumbers() {
        return familyNumbers;
    }

    public void setFamilyNumbers(List<WatchesSosBean> familyNumbers) {
        this.familyNumbers = familyNumbers;
    }

    public ListWatchesFamiliesReq(int userId, TxCodeEnum txCode) {
        super(txCode, new String[]{userId + ""});
    }
}
