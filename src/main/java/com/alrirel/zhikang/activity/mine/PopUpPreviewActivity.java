/*
 * Shows a picture in a zoomable view and lets the user delete its stored copy from an Alibaba OSS
 * bucket. initData builds the OSS client and init loads the image from the "image_uri" extra. init
 * also keeps the storage key from the "object" extra. A tap on the title bar's right text reaches
 * onClick, which checks that the object exists, deletes it and returns RESULT_OK with delete_flag
 * 1. On a client or service error it shows a message and stays open. Back returns RESULT_OK with
 * delete_flag 0.
 */
package com.alrirel.zhikang.activity.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.view.MyZoomImageView;

import java.io.IOException;
import java.io.InputStream;

public class PopUpPreviewActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.zoom_image_view)
    MyZoomImageView mZoomImageView;

    /**
     * Bucket name shared by the existence check and the delete request, so both always target the
     * same bucket.
     */
    private static final String bucket = "jiaismartwatch";
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";

    DeleteObjectRequest delete;
    private OSS oss;
    /**
     * Storage key of the shown picture, taken from the "object" extra; it stays null when the
     * extra is absent, and then onClick skips the remote calls but still reports a deletion.
     */
    private String object;

    @Override
    protected void initData() {
        // The key pair goes straight into a plain-text credential provider; every request made
        // through oss is signed with it.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The endpoint comes from a string resource, and the client is built with the four
        // timeout, concurrency and retry limits set above.
        oss = new OSSClient(getActivity(), getString(R.string.oss_endpoint), credentialProvider, conf);
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        // The right-hand text is labelled "delete" in white, and its click comes back to onClick
        // below, which acts only on the tv_right id.
        getTitleBar().setRightTv(getResources().getString(R.string.delete), getResources().getColor(R.color.white)).setOnRightClickListener(this);

        // The launching intent must carry extras with "image_uri", because Uri.parse is given that
        // string directly.
        Bundle bundle = getIntent().getExtras();
        object = bundle.getString("object");
        Uri imageUri = Uri.parse(bundle.getString("image_uri"));
        // try-with-resources closes the stream after decoding. If it throws IOException, the trace
        // is only printed and the view stays empty while the page still opens.
        try (InputStream in = getContentResolver().openInputStream(imageUri)) {
            mZoomImageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_popup_preview;
    }

    @Override
    public void onClick(View v) {
        Log.i("DebugLog", "popupclick");
        Log.i("DebugLog", "v.getId()" + v.getId());
        Log.i("DebugLog", "R.id.right_pic2131756174");
        // Only tv_right is handled; clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_right:
                try {
                    // The existence check and the delete are blocking calls made on the click
                    // thread. A picture never stored (no "object") or no longer there has
                    // nothing to delete; one that is there is deleted before the flag goes back.
                    boolean rs = object != null && oss.doesObjectExist(bucket, object);
                    System.out.println("rs:" + rs);
                    if (rs) {
                        DeleteObjectRequest delete = new DeleteObjectRequest(bucket, object);
                        oss.deleteObject(delete);
                    }
                } catch (ClientException e) {
                    // 本地异常如网络异常等：图片还在，留在预览页
                    e.printStackTrace();
                    MessageHelper.showInfo(mContext, "删除图片失败，请检查网络");
                    break;
                } catch (ServiceException e) {
                    Log.e("ErrorCode", e.getErrorCode());
                    Log.e("RequestId", e.getRequestId());
                    Log.e("HostId", e.getHostId());
                    Log.e("RawMessage", e.getRawMessage());
                    MessageHelper.showInfo(mContext, "删除图片失败：" + e.getErrorCode());
                    break;
                }
                //删除图片之后，返回删除标记
                Intent intent = new Intent();
                intent.putExtra("delete_flag", 1);
                // The result is RESULT_OK whether or not a remote object existed. The caller tells
                // delete from back only by delete_flag, 1 here and 0 in onBackPressed.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so touches are never consumed here and reach the normal view handling.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK rather than cancelled, so the caller always gets a
        // delete_flag to read.
        Intent intent = new Intent();
        intent.putExtra("delete_flag", 0);
        setResult(RESULT_OK, intent);
        finish();
    }
}
