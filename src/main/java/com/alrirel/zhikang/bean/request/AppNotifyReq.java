/*
 * Request body for the APP_NOTIFY transaction; the caller sets the user id and the title and
 * content of one notification before sending it.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 把手机收到的应用通知转发给手表
 */
public class AppNotifyReq extends HeadReq {
    /**
     * Sent in the body here, not in the URL params used by the HeadReq requests that take
     * urlParams.
     */
    private int userId;
    private String appName;
    private String title;
    private String content;

    public AppNotifyReq() {
        super(TxCodeEnum.APP_NOTIFY);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
