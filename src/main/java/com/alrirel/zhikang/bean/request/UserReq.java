/*
 * Builds the user update request. The constructor fixes the USERS_UPDATE code and passes the user
 * id as the only URL argument. Each setter then fills one optional field, and any field left unset
 * stays null.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 修改用户信息（含默认手表）：用户 id 放在 URL 参数里，只发送设置过的字段
 */
public class UserReq extends HeadReq {
    private String defaultDeviceImei;
    private String avatar;
    private String nick;
    private String gender;
    private String email;
    private String birthday;
    private String wechat;
    private String home;
    private String office;

    public UserReq(int userId) {
        // `userId + ""` turns the int into its decimal text, so 42 becomes "42", the single
        // element of the argument array.
        super(TxCodeEnum.USERS_UPDATE, new String[]{userId + ""});
    }

    public void setDefaultDeviceImei(String defaultDeviceImei) {
        this.defaultDeviceImei = defaultDeviceImei;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setOffice(String office) {
        this.office = office;
    }
}
