/*
 * Family number request. The no-argument constructor builds an add under FAMILY_ADD. The id
 * constructor builds a change under FAMILY_MODIFY, with that id as the only URL argument. Name,
 * mobile number and userId are set afterwards.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 新增（无参构造）或修改（带联系人 id，id 放在 URL 参数里）亲情号码
 */
public class WatchesFamilyReq extends HeadReq {
    private int userId;
    private String name;
    private String mobileNo;

    public WatchesFamilyReq() {
        super(TxCodeEnum.FAMILY_ADD);
    }

    public WatchesFamilyReq(int id) {
        super(TxCodeEnum.FAMILY_MODIFY, new String[]{id + ""});
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
