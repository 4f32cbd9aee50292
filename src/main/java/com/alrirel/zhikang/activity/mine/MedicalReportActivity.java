package com.alrirel.zhikang.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.base.PicSlots;
import com.alrirel.zhikang.bean.request.UpdateMedicalReportReq;
import com.alrirel.zhikang.model.impl.mine.MedicalReportModelImpl;
import com.alrirel.zhikang.model.mine.MedicalReportModel;
import com.alrirel.zhikang.utils.MessageHelper;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;

/**
 * 新增体检报告：日期、时间、说明和最多三张图片（选好即上传到 OSS 的 "MedicalReport/" 下），提交后回到列表
 */
public class MedicalReportActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {

    public static final String DATEPICKER_TAG = "datepicker";
    public static final String TIMEPICKER_TAG = "timepicker";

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
    private PicSlots mPicSlots;

    @Override
    protected int getViewId() {
        return R.layout.activity_medical_report;
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.medical_report));
        mMedicalReportModel = new MedicalReportModelImpl(getActivity());
        mPicSlots = new PicSlots(this, "MedicalReport/", "medical_report_image", mIvMedicalReport1, mIvMedicalReport2, mIvMedicalReport3);
        for (ImageView imageView : new ImageView[]{mIvMedicalReport1, mIvMedicalReport2, mIvMedicalReport3}) {
            imageView.setOnClickListener(this);
        }
        mEdMedicalExaminDate.setOnClickListener(this);
        mEdMedicalExaminTime.setOnClickListener(this);
        mBtCommit.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);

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
                updateMedicalReportReq.setPic1(mPicSlots.getKey(0));
                updateMedicalReportReq.setPic2(mPicSlots.getKey(1));
                updateMedicalReportReq.setPic3(mPicSlots.getKey(2));
                showLoadingStateLayout();
                mMedicalReportModel.updateMedicalReport(updateMedicalReportReq, mUpdateMedicalReportListener);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPicSlots.onActivityResult(requestCode, resultCode, data);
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
