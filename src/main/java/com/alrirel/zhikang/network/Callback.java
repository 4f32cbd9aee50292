package com.alrirel.zhikang.network;

import com.alrirel.zhikang.bean.HeadReq;

/**
 * Called on the main thread: onSuccess for the success code, onOther for any other code, onError
 * when there was no answer that could be read.
 */
public interface Callback<T> {

    void onSuccess(HeadReq request, T respObj);

    /**
     * Still gets the parsed response, so its code and message can be read.
     */
    void onOther(HeadReq request, T respObj);

    /**
     * e may come from the network check, the transport or a reply that could not be parsed.
     */
    void onError(HeadReq request, Exception e);
}
