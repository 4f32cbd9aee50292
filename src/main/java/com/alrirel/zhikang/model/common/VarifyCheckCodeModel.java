/*
 * Declares asynchronous verification of a check code. A listener receives either the verification
 * result or a failure string.
 */
package com.alrirel.zhikang.model.common;

import com.alrirel.zhikang.bean.request.VarifyCheckCodeReq;
import com.alrirel.zhikang.bean.response.VarifyCheckCodeResp;

public interface VarifyCheckCodeModel {
    interface VarifyCheckCodeListener {
        /**
         * Besides the parsed response, success hands back the request that was sent.
         */
        void success(VarifyCheckCodeReq varifyCheckCodeReq, VarifyCheckCodeResp varifyCheckCodeResp);

        void faild(String s);
    }

    void varifyCheckCode(VarifyCheckCodeReq varifyCheckCodeReq, VarifyCheckCodeListener varifyCheckCodeListener);
}
