/*
 * Reads, changes and deletes a user. getUserInfo answers with the user response, while
 * updateUserInfo and destroyUser report plain success; every listener reports failure through
 * failed with a message.
 */
package com.alrirel.zhikang.model.mine;

import com.alrirel.zhikang.bean.request.UserReq;
import com.alrirel.zhikang.bean.response.UserResp;

/**
 * 用户信息：查询、修改与注销
 */
public interface MineFragmentModel {

    void getUserInfo(int userId, UserListener userListener);

    void updateUserInfo(UserReq userReq, UpdateUserListener updateUserListener);

    void destroyUser(int userId, DestroyUserListener destroyUserListener);

    interface UserListener {
        void success(UserResp userResp);

        void failed(String msg);
    }

    interface UpdateUserListener {
        void success();

        void failed(String msg);
    }

    interface DestroyUserListener {
        void success();

        void failed(String msg);
    }
}
