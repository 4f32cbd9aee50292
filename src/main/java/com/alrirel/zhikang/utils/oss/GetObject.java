/*
 * Downloads one object from an OSS bucket through the given OSS client, either blocking in
 * getObject or through the SDK's async call in asyncgetObject. The async path can attach an
 * x-oss-process image-processing parameter. It buffers the whole body into imageByteArray, decodes
 * it with getPicFromBytes and reports the result to the given Handler. Each report carries msgWhat
 * as what and the caller's position in arg1. arg2 is 0 with the Bitmap in obj on success, or 1
 * with no obj when the download or the decoding fails.
 */
package com.alrirel.zhikang.utils.oss;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class GetObject {

    private OSS oss;
    private String Bucket;
    private String Object;
    private String xOssProcess;
    private byte[] imageByteArray;
    private int position;
    private Handler handler;
    private int msgWhat;

    public interface UpdateListener {
        void updateListener(ArrayList<HashMap<String, Object>> folderMatrixList,
                            int position, Bitmap bitmap);
    }

    /**
     * Leaves xOssProcess null, so asyncgetObject asks for the object unprocessed.
     */
    public GetObject(OSS oss, String bucket, String object, int position, Handler handler, int what) {
        this.oss = oss;
        Bucket = bucket;
        Object = object;
        this.position = position;
        this.handler = handler;
        this.msgWhat = what;
    }

    public GetObject(OSS oss, String bucket, String object, int position, Handler handler, int what, String xOssProcess) {
        this.oss = oss;
        Bucket = bucket;
        Object = object;
        this.position = position;
        this.handler = handler;
        this.msgWhat = what;
        this.xOssProcess = xOssProcess;
    }

    /**
     * Blocks the calling thread until the body has been read into a local buffer and the metadata
     * fetched, but nothing is kept or returned. Client and IO errors are printed; service errors
     * are dropped without output.
     */
    public void getObject() {
        GetObjectRequest get = new GetObjectRequest(Bucket, Object);
        try {

            GetObjectResult getResult = oss.getObject(get);

            // try-with-resources closes the object stream even when a read throws.
            try (InputStream inputStream = getResult.getObjectContent()) {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    // 注意，这里一定要用outStream.write(buffer,0,len)，
                    //用outStream.write(buffer)会导致取出来的byte[]有问题
                    outStream.write(buffer, 0, len);
                }
            }

            // 获得Metadata 返回:key-value
            getResult.getMetadata();
            return;
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 异步获取图片
     */
    public void asyncgetObject() {
        // The process parameter is set only when the seven-argument constructor supplied one.
        GetObjectRequest get = new GetObjectRequest(Bucket, Object);
        // 对图像进行处理
        if (xOssProcess != null) {
            get.setxOssProcess(xOssProcess);
        }
        oss.asyncGetObject(get,
                new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[2048];
                        int len;
                        try (InputStream inputStream = result.getObjectContent()) {
                            // Reads 2048 bytes at most per call, and only the first len bytes of
                            // each read are filled; for example, a 5000-byte body arrives as 2048,
                            // 2048 and 904.
                            while ((len = inputStream.read(buffer)) != -1) {
                                // 注意，这里一定要用outStream.write(buffer,0,len)，
                                //用outStream.write(buffer)会导致取出来的byte[]有问题
                                outStream.write(buffer, 0, len);
                            }
                            outStream.flush();
                            // The bytes stay on the instance, so a second download overwrites
                            // them.
                            imageByteArray = outStream.toByteArray();
                            outStream.close();
                            if (imageByteArray != null) {
                                // decodeByteArray gives null for bytes that are not a decodable
                                // image, which is reported with arg2 1.
                                Bitmap imageFromStream = getPicFromBytes(imageByteArray, null);
                                if (imageFromStream != null) {
                                    Message message = new Message();
                                    message.what = msgWhat;
                                    message.obj = imageFromStream;
                                    message.arg1 = position;
                                    message.arg2 = 0;
                                    // sendMessage queues the result on the handler's looper
                                    // thread, so the receiver can update views there whatever
                                    // thread this callback runs on.
                                    handler.sendMessage(message);
                                } else {
                                    Message message = new Message();
                                    message.what = msgWhat;
                                    message.arg1 = position;
                                    message.arg2 = 1;
                                    handler.sendMessage(message);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A body cut off while reading is a failure too.
                            onFailure(request, new ClientException(e), null);
                        }
                    }

                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientExcepion,
                                          ServiceException serviceException) {
                        // Both SDK failures and IO errors forwarded from onSuccess end here. The
                        // exceptions are not passed on, so the receiver only learns the position
                        // and arg2 1.
                        Message message = new Message();
                        message.what = msgWhat;
                        message.arg1 = position;
                        message.arg2 = 1;
                        handler.sendMessage(message);

                    }
                });
    }

    /**
     * Decodes with opts when they are given, otherwise with defaults; null bytes give null rather
     * than an exception.
     */
    public Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }
}
