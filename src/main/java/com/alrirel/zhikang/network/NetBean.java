package com.alrirel.zhikang.network;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;

/**
 * One request on its way: what is sent, the class its content is read into, who hears the answer,
 * and the answer or the exception once it is back.
 */
public class NetBean {
    /**
     * Fields are package-private for RequestTask to fill in the background and read on the main
     * thread.
     */
    HeadReq request;
    Class<?> responseClass;
    Callback<HeadResp> callback;
    /**
     * Exactly one of mHeadResp and exception is set once the task is done.
     */
    HeadResp mHeadResp;
    Exception exception;

    public NetBean(HeadReq request, Class<?> responseClass, Callback<HeadResp> callback) {
        this.request = request;
        this.responseClass = responseClass;
        this.callback = callback;
    }
}
