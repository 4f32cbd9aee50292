/*
 * User profile record. Unlike the other response records, every field has a setter as well as a
 * getter, so an instance can be edited after it is read. Its fields match UserReq except for two:
 * mobileNo exists only here, and defaultDeviceImei only in the request.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * 用户信息；avatar 为 OSS 上 "User/" 下的对象名
 */
public class UserResp extends BaseResp {
    private String avatar;
    private String nick;
    private String gender;
    private String email;
    private String birthday;
    private String wechat;
    private String home;
    private String office;
    /**
     * UserReq has no setter for a mobile number, so this value cannot be sent back through that
     * request.
     */
    private String mobileNo;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
