/*
 * Manages three image slots on a BaseActivity page. Clicking an empty slot opens the picker with
 * request code 1 to 3, and clicking a filled one opens the preview with code 4 to 6. The host
 * activity must pass its clicks to onClick and its results to onActivityResult. A picked image is
 * decoded, compressed to JPEG and uploaded asynchronously to OSS under the folder. The handler
 * then shows the image in the slot or, on failure, empties its key again, and getKey gives the
 * object names for the page to submit.
 */
package com.alrirel.zhikang.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.mine.PopUpPreviewActivity;
import com.alrirel.zhikang.activity.mine.SelectPicPopupActivity;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.oss.PutObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 页面上的三个图片格：空格去选图（拍照或相册），选好即压成 JPEG 上传到 OSS 的 folder 下；有图的格去预览（预览里可删除）
 */
public class PicSlots {

    // 请求码：选图 1-3，预览 4-6
    static final int REQUEST_CODE_IMAGE = 1;
    /**
     * Preview codes start right after the three picker codes 1 to 3, so onActivityResult can tell
     * the two apart with one comparison.
     */
    static final int REQUEST_CODE_IMAGE_PREVIEW = 4;
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    /**
     * The bucket that every upload goes to.
     */
    private static final String bucket = "jiaismartwatch";

    /**
     * Its userId goes into each object name, and its state layout shows loading while an upload
     * runs.
     */
    private final BaseActivity mActivity;
    private final String mFolder;
    private final String mFileName;
    private final ImageView[] mIvPics;
    private final OSS oss;
    // 每张图片的 uri（预览用）和上传后的对象名（随页面提交）
    private final String[] mPicUris = new String[3];
    /**
     * A non-null key marks a slot as filled. The key is set as soon as an upload starts, so a slot
     * counts as filled while its upload is still running.
     */
    private final String[] mPicKeys = new String[3];
    /**
     * Decoded bitmaps, kept so the handler can show them once the upload has finished.
     */
    private final Bitmap[] mPics = new Bitmap[3];

    /**
     * 上传结果：what 为图片的序号
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Leaves the loading state set in onActivityResult, whatever the outcome.
            mActivity.showSuccessStateLayout();
            // arg2 equal to 0 is treated as success; any other value is treated as failure.
            if (msg.arg2 == 0) {
                mIvPics[msg.what].setImageBitmap(mPics[msg.what]);
                mIvPics[msg.what].setBackground(null);
            } else {
                // Clearing the key makes the slot empty again for onClick, but the image view
                // keeps whatever it showed before.
                mPicKeys[msg.what] = null;
                MessageHelper.showInfo(mActivity, "图片上传失败");
            }
        }
    };

    /**
     * @param folder   OSS 上的目录，如 "FeedBack/"
     * @param fileName 拍照文件名的前缀，如 "feed_back_image"
     */
    public PicSlots(BaseActivity activity, String folder, String fileName, ImageView... pics) {
        mActivity = activity;
        mFolder = folder;
        mFileName = fileName;
        mIvPics = pics;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // The endpoint comes from the string resource oss_endpoint.
        oss = new OSSClient(activity, activity.getString(R.string.oss_endpoint), credentialProvider, conf);
    }

    /**
     * @return false when the view is none of the slots
     */
    public boolean onClick(View v) {
        // Reads three entries of mIvPics, so the constructor needs at least three image views.
        for (int i = 0; i < 3; i++) {
            if (v == mIvPics[i] && mPicKeys[i] == null) {
                // For example, fileName "feed_back_image" in slot 0 gives "feed_back_image1.jpg"
                // in the external cache dir. The URI is passed to the picker as "image_uri" and
                // kept for reading the result.
                mPicUris[i] = Uri.fromFile(new File(mActivity.getExternalCacheDir(), mFileName + (i + 1) + ".jpg")).toString();
                ActivityUtils.launchActivityForResult(mActivity, SelectPicPopupActivity.class, REQUEST_CODE_IMAGE + i, "image_uri", mPicUris[i]);
                mActivity.overridePendingTransition(R.anim.push_bottom_in, 0);
                return true;
            } else if (v == mIvPics[i]) {
                Intent intent = new Intent(mActivity, PopUpPreviewActivity.class);
                intent.putExtra("image_uri", mPicUris[i]);
                // The preview gets both the image URI and the uploaded object name.
                intent.putExtra("object", mPicKeys[i]);
                ActivityUtils.launchActivityForResult(mActivity, intent, REQUEST_CODE_IMAGE_PREVIEW + i);
                return true;
            }
        }
        // False lets the caller handle clicks on views other than the slots.
        return false;
    }

    /**
     * 上传后的对象名，空格为 null
     */
    public String getKey(int i) {
        // i is zero-based; an index outside 0 to 2 throws.
        return mPicKeys[i];
    }

    /**
     * Resets only the key and the view; mPicUris and mPics keep their old values until they are
     * overwritten.
     */
    public void clear(int i) {
        mPicKeys[i] = null;
        mIvPics[i].setImageResource(R.drawable.ico_add_nor);
        mIvPics[i].setBackgroundResource(R.drawable.feed_back_add_pic);
    }

    /**
     * 选好的图片（拍照为该格的文件，相册为 "photo_uri"）压成 JPEG 上传；预览返回删除标记则清空该格
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result leaves the slot as it was; for the picker this means the key stays
        // null.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Codes of 4 and above are previews; for example, code 5 with delete_flag 1 clears slot 1.
        // A RESULT_OK result must come with non-null data.
        if (requestCode >= REQUEST_CODE_IMAGE_PREVIEW) {
            if (data.getIntExtra("delete_flag", 0) == 1) {
                clear(requestCode - REQUEST_CODE_IMAGE_PREVIEW);
            }
            return;
        }
        // For example, picker code 3 gives slot 2.
        int i = requestCode - REQUEST_CODE_IMAGE;
        Bundle bundle = data.getExtras();
        // When access_type is "photo", the picker's photo_uri replaces the slot URI; otherwise the
        // file URI set in onClick is read.
        if ("photo".equals(bundle.getString("access_type"))) {
            mPicUris[i] = bundle.getString("photo_uri");
        }
        // A failed open or undecodable data both leave mPics[i] null.
        try (InputStream in = mActivity.getContentResolver().openInputStream(Uri.parse(mPicUris[i]))) {
            mPics[i] = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            mPics[i] = null;
        }
        // The key has not been set yet, so the slot stays empty.
        if (mPics[i] == null) {
            MessageHelper.showInfo(mActivity, "无法读取图片");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses the full-size bitmap at quality 90 and holds the whole JPEG in memory.
        mPics[i].compress(Bitmap.CompressFormat.JPEG, 90, out);
        // For example, folder "FeedBack/" and userId 12 give "FeedBack/12_", then the current time
        // in milliseconds, then ".jpg".
        mPicKeys[i] = mFolder + mActivity.userId + "_" + System.currentTimeMillis() + ".jpg";
        mActivity.showLoadingStateLayout();
        // The slot index i comes back in the handler as msg.what.
        new PutObject(oss, bucket, mPicKeys[i], out.toByteArray(), handler, i).asyncPutObject();
    }
}
