/*
 * Changes a user's password given the current and the new one; the listener reports success or
 * faild with a message.
 */
package com.alrirel.zhikang.model.mine;

/**
 * 修改密码
 */
public interface ModifyPasswordModel {

    void modifyPassword(String loginPwd, String newPwd, int userId, ModifyPasswordListener modifyPasswordListener);

    interface ModifyPasswordListener {
        void success();

        void faild(String msg);
    }
}
