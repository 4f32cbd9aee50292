/*
 * Request for USERS_PASSWORD_UPDATE holding the current and the new password, both fixed at
 * construction; urlParams goes to HeadReq unchanged.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 修改密码：用户 id 放在 URL 参数里
 */
public class ModifyPasswordReq extends HeadReq {
    private String loginPwd;
    private String newPwd;

    /**
     * The current password comes first, then the new one.
     */
    public ModifyPasswordReq(String loginPwd, String newPwd, String[] urlParams) {
        super(TxCodeEnum.USERS_PASSWORD_UPDATE, urlParams);
        this.loginPwd = loginPwd;
        this.newPwd = newPwd;
    }
}
