package com.alrirel.zhikang.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.base.PicSlots;
import com.alrirel.zhikang.bean.request.UpdateFeedBackReq;
import com.alrirel.zhikang.bean.response.FeedBackResp;
import com.alrirel.zhikang.bean.response.ListFeedBackResp;
import com.alrirel.zhikang.model.impl.mine.FeedBackModelImpl;
import com.alrirel.zhikang.model.mine.FeedBackModel;
import com.alrirel.zhikang.utils.MessageHelper;

/**
 * 意见反馈：输入内容、最多三张图片（选好即上传到 OSS 的 "FeedBack/" 下），提交；"查看反馈与回复"列出以往的反馈及回复
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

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
    private PicSlots mPicSlots;

    @Override
    protected int getViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.feed_back));
        mFeedBackModel = new FeedBackModelImpl(getActivity());
        mPicSlots = new PicSlots(this, "FeedBack/", "feed_back_image", mIvFeedBack1, mIvFeedBack2, mIvFeedBack3);
        for (ImageView imageView : new ImageView[]{mIvFeedBack1, mIvFeedBack2, mIvFeedBack3}) {
            imageView.setOnClickListener(this);
        }
        mTvSeeReply.setOnClickListener(this);
        mBtConfirm.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);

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
                updateFeedBackReq.setPic1(mPicSlots.getKey(0));
                updateFeedBackReq.setPic2(mPicSlots.getKey(1));
                updateFeedBackReq.setPic3(mPicSlots.getKey(2));
                showLoadingStateLayout();
                mFeedBackModel.updateFeedBack(updateFeedBackReq, mUpdateFeedBackListener);
                break;
            case R.id.bt_cancel:
                finish();
                break;
            default:
                // 图片：空的去选图，有图的去预览（预览里可删除）
                mPicSlots.onClick(v);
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
                mPicSlots.clear(i);
            }
            mFeedBackModel.getFeedBack(userId, mFeedBackListener);
        }

        @Override
        public void faild(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPicSlots.onActivityResult(requestCode, resultCode, data);
    }
}
