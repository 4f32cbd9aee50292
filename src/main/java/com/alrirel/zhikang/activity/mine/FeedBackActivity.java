package com.alrirel.zhikang.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.request.UpdateFeedBackReq;
import com.alrirel.zhikang.bean.response.FeedBackResp;
import com.alrirel.zhikang.bean.response.ListFeedBackResp;
import com.alrirel.zhikang.model.impl.mine.FeedBackModelImpl;
import com.alrirel.zhikang.model.mine.FeedBackModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.oss.PutObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 意见反馈：输入内容、最多三张图片（选好即上传到 OSS 的 "FeedBack/" 下），提交；"查看反馈与回复"列出以往的反馈及回复
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    // 请求码：选图 1-3，预览 4-6
    static final int REQUEST_CODE_IMAGE = 1;
    static final int REQUEST_CODE_IMAGE_PREVIEW = 4;
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static final String bucket = "jiaismartwatch";
    private static final String uploadObject = "FeedBack/";

    @BindView(R.id.feed_back_pic1)
    ImageView mIvFeedBack1;
    @BindView(R.id.feed_back_pic2)
    ImageView mIvFeedBack2;
    @BindView(R.id.feed_back_pic3)
    ImageView mIvFeedBack3;
    @BindView(R.id.feed_back_see_reply)
    TextView mTvSeeReply;
    @BindView(R.id.feed_back_reply)
    TextView mTvReply;
    @BindView(R.id.feed_back_input)
    EditText mEtInput;
    @BindView(R.id.bt_bind_next)
    Button mBtConfirm;
    @BindView(R.id.bt_cancel)
    Button mBtCancel;

    private FeedBackModel mFeedBackModel;
    private OSS oss;
    private ImageView[] mIvPics;
    // 每张图片的 uri（预览用）和上传后的对象名（随反馈提交）
    private String[] mPicUris = new String[3];
    private String[] mPicKeys = new String[3];
    private Bitmap[] mPics = new Bitmap[3];

    /**
     * 上传结果：what 为图片的序号
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showSuccessStateLayout();
            if (msg.arg2 == 0) {
                mIvPics[msg.what].setImageBitmap(mPics[msg.what]);
                mIvPics[msg.what].setBackground(null);
            } else {
                mPicKeys[msg.what] = null;
                MessageHelper.showInfo(mContext, "图片上传失败");
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.feed_back));
        mFeedBackModel = new FeedBackModelImpl(getActivity());
        mIvPics = new ImageView[]{mIvFeedBack1, mIvFeedBack2, mIvFeedBack3};
        for (ImageView imageView : mIvPics) {
            imageView.setOnClickListener(this);
        }
        mTvSeeReply.setOnClickListener(this);
        mBtConfirm.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);

        //阿里云
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getActivity(), getString(R.string.oss_endpoint), credentialProvider, conf);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back_see_reply:
                mFeedBackModel.getFeedBack(userId, mFeedBackListener);
                break;
            case R.id.bt_bind_next:
                UpdateFeedBackReq updateFeedBackReq = new UpdateFeedBackReq();
                updateFeedBackReq.setUserId(userId);
                updateFeedBackReq.setContent(mEtInput.getText().toString());
                updateFeedBackReq.setPic1(mPicKeys[0]);
                updateFeedBackReq.setPic2(mPicKeys[1]);
                updateFeedBackReq.setPic3(mPicKeys[2]);
                showLoadingStateLayout();
                mFeedBackModel.updateFeedBack(updateFeedBackReq, mUpdateFeedBackListener);
                break;
            case R.id.bt_cancel:
                finish();
                break;
            default:
                // 图片：空的去选图，有图的去预览（预览里可删除）
                for (int i = 0; i < 3; i++) {
                    if (v == mIvPics[i] && mPicKeys[i] == null) {
                        mPicUris[i] = Uri.fromFile(new File(getExternalCacheDir(), "feed_back_image" + (i + 1) + ".jpg")).toString();
                        ActivityUtils.launchActivityForResult(getActivity(), SelectPicPopupActivity.class, REQUEST_CODE_IMAGE + i, "image_uri", mPicUris[i]);
                        getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                    } else if (v == mIvPics[i]) {
                        Intent intent = new Intent(getActivity(), PopUpPreviewActivity.class);
                        intent.putExtra("image_uri", mPicUris[i]);
                        intent.putExtra("object", mPicKeys[i]);
                        ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_IMAGE_PREVIEW + i);
                    }
                }
                break;
        }
    }

    private FeedBackModel.FeedBackListener mFeedBackListener = new FeedBackModel.FeedBackListener() {
        @Override
        public void success(ListFeedBackResp listFeedBackResp) {
            StringBuilder text = new StringBuilder();
            if (listFeedBackResp.getFeedBackList() != null) {
                for (FeedBackResp feedBackResp : listFeedBackResp.getFeedBackList()) {
                    text.append(text.length() > 0 ? "\n\n" : "").append(feedBackResp.getCreatedDate())
                            .append("\n").append(feedBackResp.getContent())
                            .append("\n回复：").append(TextUtils.isEmpty(feedBackResp.getReply()) ? "暂无回复" : feedBackResp.getReply());
                }
            }
            mTvReply.setText(text.length() > 0 ? text.toString() : "暂无反馈");
            mTvReply.setVisibility(View.VISIBLE);
        }

        @Override
        public void faild(String msg) {
            MessageHelper.showInfo(mContext, msg);
        }
    };

    /**
     * 提交成功：清空输入和图片，重新列出反馈
     */
    private FeedBackModel.UpdateFeedBackListener mUpdateFeedBackListener = new FeedBackModel.UpdateFeedBackListener() {
        @Override
        public void success(UpdateFeedBackReq updateFeedBackReq) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, "提交成功");
            mEtInput.setText("");
            for (int i = 0; i < 3; i++) {
                clearPic(i);
            }
            mFeedBackModel.getFeedBack(userId, mFeedBackListener);
        }

        @Override
        public void faild(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };

    private void clearPic(int i) {
        mPicKeys[i] = null;
        mIvPics[i].setImageResource(R.drawable.ico_add_nor);
        mIvPics[i].setBackgroundResource(R.drawable.feed_back_add_pic);
    }

    /**
     * 选好的图片（拍照为该格的文件，相册为 "photo_uri"）压成 JPEG 上传；预览返回删除标记则清空该格
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode >= REQUEST_CODE_IMAGE_PREVIEW) {
            if (data.getIntExtra("delete_flag", 0) == 1) {
                clearPic(requestCode - REQUEST_CODE_IMAGE_PREVIEW);
            }
            return;
        }
        int i = requestCode - REQUEST_CODE_IMAGE;
        Bundle bundle = data.getExtras();
        if ("photo".equals(bundle.getString("access_type"))) {
            mPicUris[i] = bundle.getString("photo_uri");
        }
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(mPicUris[i]))) {
            mPics[i] = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            mPics[i] = null;
        }
        if (mPics[i] == null) {
            MessageHelper.showInfo(mContext, "无法读取图片");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mPics[i].compress(Bitmap.CompressFormat.JPEG, 90, out);
        mPicKeys[i] = uploadObject + userId + "_" + System.currentTimeMillis() + ".jpg";
        showLoadingStateLayout();
        new PutObject(oss, bucket, mPicKeys[i], out.toByteArray(), handler, i).asyncPutObject();
    }
}
