/*
 * Declares an asynchronous check-code request. The caller passes a prepared request and gets back
 * either the parsed GetCheckCodeResp or a failure string.
 */
package com.alrirel.zhikang.model.common;

import com.alrirel.zhikang.bean.request.GetCheckCodeReq;
import com.alrirel.zhikang.bean.response.GetCheckCodeResp;

public interface GetCheckCodeModel {
    interface GetCheckCodeListener {
        void success(GetCheckCodeResp getCheckCodeResp);

        void faild(String s);
    }

    void getCheckCode(GetCheckCodeReq getCheckCodeReq, GetCheckCodeListener getCheckCodeListener);
}
