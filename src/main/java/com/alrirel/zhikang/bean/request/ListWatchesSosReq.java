/*
 * Request that passes the user id as the single URL parameter, for example 7 becomes {"7"};
 * sosList stays null until set.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.WatchesSosBean;
import com.alrirel.zhikang.enums.TxCodeEnum;

import java.util.List;

public class ListWatchesSosReq extends HeadReq {
    private List<WatchesSosBean> sosList;

    public List<WatchesSosBean> getSosList() {
        return sosList;
    }

    public void setSosList(List<WatchesSosBean> sosList) {
        this.sosList = sosList;
    }

    public ListWatchesSosReq(int userId, TxCodeEnum txCode) {
        super(txCode, new String[]{userId + ""});
    }
}
