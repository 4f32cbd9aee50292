/*
 * Read-only holder for one service entry filled from reply data; only name and url have getters.
 */
package com.alrirel.zhikang.bean;

/**
 * 服务项：名称、图标和打开的网页地址
 */
public class ServiceBean {
    private String name;
    private String icon;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
