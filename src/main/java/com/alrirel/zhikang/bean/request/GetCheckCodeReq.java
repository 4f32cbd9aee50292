/*
 * Request for the SMS_SEND transaction carrying a phone number and a sign type.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

public class GetCheckCodeReq extends HeadReq {
    private String phoneNo;
    private String signType;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public GetCheckCodeReq( String phoneNo) {
        super(TxCodeEnum.SMS_SEND);
        this.phoneNo = phoneNo;
        // The constructor always sets a fixed sign-type string; setSignType can replace it before
        // the request is serialized.
        signType = "zhinengshoubiao";
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }


}
