package com.alrirel.zhikang.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.request.UpdateMedicalReportReq;
import com.alrirel.zhikang.model.impl.mine.MedicalReportModelImpl;
import com.alrirel.zhikang.model.mine.MedicalReportModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.oss.PutObject;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/**
 * 新增体检报告：日期、时间、说明和最多三张图片（选好即上传到 OSS 的 "MedicalReport/" 下），提交后回到列表
 */
public class MedicalReportActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {

    // 请求码：选图 1-3，预览 4-6
    static final int REQUEST_CODE_IMAGE = 1;
    static final int REQUEST_CODE_IMAGE_PREVIEW = 4;
    public static final String DATEPICKER_TAG = "datepicker";
    public static final String TIMEPICKER_TAG = "timepicker";
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static final String bucket = "jiaismartwatch";
    private static final String uploadObject = "MedicalReport/";

    @BindView(R.id.medical_report_date)
    EditText mEdMedicalExaminDate;
    @BindView(R.id.medical_report_time)
    EditText mEdMedicalExaminTime;
    @BindView(R.id.medical_examin_pic1)
    ImageView mIvMedicalReport1;
    @BindView(R.id.medical_examin_pic2)
    ImageView mIvMedicalReport2;
    @BindView(R.id.medical_examin_pic3)
    ImageView mIvMedicalReport3;
    @BindView(R.id.medical_report_input)
    EditText mEtmedicalReportInput;
    @BindView(R.id.bt_commit)
    Button mBtCommit;
    @BindView(R.id.bt_cancel)
    Button mBtCancel;

    private MedicalReportModel mMedicalReportModel;
    private OSS oss;
    private ImageView[] mIvPics;
    // 每张图片的 uri（预览用）和上传后的对象名（随报告提交）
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
        return R.layout.activity_medical_report;
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.medical_report));
        mMedicalReportModel = new MedicalReportModelImpl(getActivity());
        mIvPics = new ImageView[]{mIvMedicalReport1, mIvMedicalReport2, mIvMedicalReport3};
        for (ImageView imageView : mIvPics) {
            imageView.setOnClickListener(this);
        }
        mEdMedicalExaminDate.setOnClickListener(this);
        mEdMedicalExaminTime.setOnClickListener(this);
        mBtCommit.setOnClickListener(this);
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
            case R.id.medical_report_date:
                Calendar calendar_date = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                        calendar_date.get(Calendar.YEAR), calendar_date.get(Calendar.MONTH), calendar_date.get(Calendar.DAY_OF_MONTH), false);
                datePickerDialog.setVibrate(false);
                datePickerDialog.setYearRange(1985, 2028);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                break;
            case R.id.medical_report_time:
                Calendar calendar_time = Calendar.getInstance();
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this,
                        calendar_time.get(Calendar.HOUR_OF_DAY), calendar_time.get(Calendar.MINUTE), false, false);
                timePickerDialog.setVibrate(false);
                timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
                break;
            case R.id.bt_commit:
                UpdateMedicalReportReq updateMedicalReportReq = new UpdateMedicalReportReq();
                updateMedicalReportReq.setUserId(userId);
                updateMedicalReportReq.setDate(mEdMedicalExaminDate.getText().toString());
                updateMedicalReportReq.setTime(mEdMedicalExaminTime.getText().toString());
                updateMedicalReportReq.setContent(mEtmedicalReportInput.getText().toString());
                updateMedicalReportReq.setPic1(mPicKeys[0]);
                updateMedicalReportReq.setPic2(mPicKeys[1]);
                updateMedicalReportReq.setPic3(mPicKeys[2]);
                showLoadingStateLayout();
                mMedicalReportModel.updateMedicalReport(updateMedicalReportReq, mUpdateMedicalReportListener);
                break;
            case R.id.bt_cancel:
                finish();
                break;
            default:
                // 图片：空的去选图，有图的去预览（预览里可删除）
                for (int i = 0; i < 3; i++) {
                    if (v == mIvPics[i] && mPicKeys[i] == null) {
                        mPicUris[i] = Uri.fromFile(new File(getExternalCacheDir(), "medical_report_image" + (i + 1) + ".jpg")).toString();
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

    private MedicalReportModel.UpdateMedicalReportListener mUpdateMedicalReportListener = new MedicalReportModel.UpdateMedicalReportListener() {
        @Override
        public void success(UpdateMedicalReportReq updateMedicalReportReq) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, "提交成功");
            finish();
        }

        @Override
        public void faild(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };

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
                int i = requestCode - REQUEST_CODE_IMAGE_PREVIEW;
                mPicKeys[i] = null;
                mIvPics[i].setImageResource(R.drawable.ico_add_nor);
                mIvPics[i].setBackgroundResource(R.drawable.feed_back_add_pic);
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

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // month 从0开始
        mEdMedicalExaminDate.setText(String.format("%d-%02d-%02d", year, month + 1, day));
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        mEdMedicalExaminTime.setText(String.format("%02d:%02d", hourOfDay, minute));
    }
}
