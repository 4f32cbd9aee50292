/*
 * Reads a user's feedback by user id and submits new feedback from a request object. Each call
 * answers asynchronously through its own listener: success with the feedback list for the query,
 * or faild with a message.
 */
package com.alrirel.zhikang.model.mine;

import com.alrirel.zhikang.bean.request.UpdateFeedBackReq;
import com.alrirel.zhikang.bean.response.ListFeedBackResp;

/**
 * 意见反馈：查询与提交
 */
public interface FeedBackModel {

    void getFeedBack(int userId, FeedBackListener feedBackListener);

    /**
     * 成功时交回提交的请求本身
     */
    void updateFeedBack(UpdateFeedBackReq updateFeedBackReq, UpdateFeedBackListener updateFeedBackListener);

    interface FeedBackListener {
        void success(ListFeedBackResp listFeedBackResp);

        void faild(String msg);
    }

    interface UpdateFeedBackListener {
        void success(UpdateFeedBackReq updateFeedBackReq);

        void faild(String msg);
    }
}
