/*
 * Uploads one byte array to OSS under a bucket and object key and reports the outcome to a
 * Handler. Both callbacks funnel into send, which posts a message whose what is the caller's
 * msgWhat, letting one Handler tell several uploads apart.
 */
package com.alrirel.zhikang.utils.oss;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 上传图片：结果以 msgWhat 发给 handler，arg2 为 0 成功、1 失败
 */
public class PutObject {

    private OSS oss;
    private String Bucket;
    private String Object;
    private byte[] data;
    private Handler handler;
    private int msgWhat;

    public PutObject(OSS oss, String bucket, String object, byte[] data, Handler handler, int what) {
        this.oss = oss;
        Bucket = bucket;
        Object = object;
        this.data = data;
        this.handler = handler;
        this.msgWhat = what;
    }

    /**
     * 异步上传
     */
    public void asyncPutObject() {
        // The whole data array is sent as the object's content.
        PutObjectRequest put = new PutObjectRequest(Bucket, Object, data);
        // 回调在 SDK 的线程上，结果经 Handler 回到界面线程
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                send(0);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Client-side and service-side failures both report 1; neither exception is passed
                // on.
                send(1);
            }
        });
    }

    private void send(int status) {
        // arg1 and obj stay empty; only what and arg2 carry information.
        Message message = new Message();
        message.what = msgWhat;
        message.arg2 = status;
        handler.sendMessage(message);
    }
}
