/*
 * Read-only feedback record with getters only. pic1 to pic3 are three independent fields, so each
 * may be null on its own. reply and createdDate are plain text with no parsing here.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * 意见反馈记录：内容、回复与图片名称
 */
public class FeedBackResp extends BaseResp {
    private String content;
    private String reply;
    private String pic1;
    private String pic2;
    private String pic3;
    private String createdDate;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
