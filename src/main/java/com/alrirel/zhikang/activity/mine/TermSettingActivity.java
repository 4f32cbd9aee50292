/*
 * Shows one watch's stored profile and lets the user edit and save part of it. init creates the
 * model and wires the title bar's right button, and initData then asks the model for the detail of
 * watchImei, so init must have run first. The success callback keeps the response in
 * mWatchesDetailResp and fills the fields. The right button flips isEdit: the first tap unlocks
 * the editable fields, and the second builds a request in getWatchesDetail from the stored
 * response plus the edited text and sends it. Birthday and sex are filled by a date picker and a
 * wheel dialog opened from onTouch.
 */
package com.alrirel.zhikang.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.request.WatchesDetailReq;
import com.alrirel.zhikang.bean.response.WatchesDetailResp;
import com.alrirel.zhikang.model.impl.mine.MineFragmentModelImpl;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.MineFragmentModel;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.view.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class TermSettingActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnTouchListener{
    /**
     * True from the first tap on the right button until a successful save. It decides what the
     * next tap does, and whether touches on birthday and sex open their pickers.
     */
    private boolean isEdit = false;
    private final String TAG = "TermSettingActivity";
    private TermSettingModel mTermSettingModel;
    /**
     * Last detail loaded from the server, null until the load succeeds. getWatchesDetail copies
     * every field it sends from here before overlaying the edited text.
     */
    private WatchesDetailResp mWatchesDetailResp;
    private MineFragmentModel mMineFragmentModel;

    @BindView(R.id.term_setting_login_id_value)
    EditText mTermSettingLoginId;

    @BindView(R.id.term_setting_name_value)
    EditText mTermSettingNameValue;

    @BindView(R.id.term_setting_birthday_value)
    EditText mTermSettingBirthdayValue;

    @BindView(R.id.term_setting_height_value)
    EditText mTermSettingHeightyValue;

    @BindView(R.id.term_setting_weight_value)
    EditText mTermSettingWeightyValue;

    @BindView(R.id.term_setting_sex_value)
    EditText mTermSettingSexValue;

    @BindView(R.id.term_setting_phone_no_value)
    EditText mTermSettingPhoneNoValue;

    @BindView(R.id.term_setting_qr_value)
    EditText mTermSettingQrValue;

    @BindView(R.id.term_setting_bluetooth_value)
    EditText mTermSettingBluetoothValue;

    @BindView(R.id.term_setting_version_value)
    EditText mTermSettingVersionValue;

    protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // First tap: switch to edit mode and relabel the button to save.
            if (!isEdit) {
                isEdit = true;
                getTitleBar().setRightTv("保存", -1);
                setEditStatus(true);
            } else {
                // Second tap. isEdit stays true until the update succeeds, so after a failure the
                // user is still in edit mode and can tap save again.
                showLoadingStateLayout();
                // This is null until the detail load has succeeded, or when height or weight is
                // not a whole number. In that case nothing is sent.
                WatchesDetailReq watchesDetailReq = getWatchesDetail();
                if (watchesDetailReq != null) {
                    mTermSettingModel.updateWatchesDetail(watchesDetailReq, mUpdateWatchesDetailListener);
                } else {
                    showSuccessStateLayout();
                }
            }
        }
    };
    private TermSettingModel.WatchesDetailListener mWatchesDetailListener = new TermSettingModel.WatchesDetailListener() {
        @Override
        public void success(WatchesDetailResp watchesDetailResp) {
            // Kept so a later save can resend the settings this screen does not show.
            mWatchesDetailResp = watchesDetailResp;
            showWatchesDetail(watchesDetailResp);

        }

        @Override
        public void faild(String message) {
            // On failure the stored response stays null, so a later save builds no request.
            MessageHelper.showInfo(mContext,message);
        }
    };
    private TermSettingModel.UpdateWatchesDetailListener mUpdateWatchesDetailListener = new TermSettingModel.UpdateWatchesDetailListener() {
        @Override
        public void success() {
            // Back to read mode: fields locked, flag cleared and button relabelled to edit. The
            // stored response is not replaced, so the next save again takes the editable values
            // from the fields.
            showSuccessStateLayout();
            setEditStatus(false);
            isEdit = false;
            getTitleBar().setRightTv("编辑", -1);
            MessageHelper.showInfo(mContext,"更新用户属性成功！");
        }

        @Override
        public void faild(String message) {
            // Only the loading state is cleared; edit mode stays on so the user can retry.
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext,message);
        }
    };

    @Override
    protected void initData() {
        // watchImei is a field not declared in this class; the result arrives in
        // mWatchesDetailListener.
        mTermSettingModel.getWatchesDetail(watchImei,mWatchesDetailListener);
    }

    @Override
    protected void init(View view) {
        // Starts in read mode with the loading layout hidden; setEditStatus(false) below locks
        // every editable field.
        showSuccessStateLayout();
        mTermSettingModel = new TermSettingModelImpl(this);
        mMineFragmentModel = new MineFragmentModelImpl(this);

        getTitleBar().setTitle(getResources().getString(R.string.term_setting)).setRightTv("编辑", -1)
                .setOnRightClickListener(onRightClickListener).setVisibility(View.VISIBLE);
        // Both listeners go to onTouch, which opens a picker only while isEdit is true.
        mTermSettingBirthdayValue.setOnTouchListener(this);
        mTermSettingSexValue.setOnTouchListener(this);
        // Birthday and sex are chosen through dialogs, so no soft keyboard
        mTermSettingBirthdayValue.setInputType(InputType.TYPE_NULL);
        mTermSettingSexValue.setInputType(InputType.TYPE_NULL);
        setEditStatus(false);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_term_setting;
    }

    /**
     * Tag under which the date picker fragment is shown.
     */
    public static final String DATEPICKER_TAG = "datepicker";

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only when the finger lifts and only in edit mode. setEditStatus never disables the
        // birthday field, so this isEdit check is what keeps its picker closed in read mode.
        if ((event.getAction() == MotionEvent.ACTION_UP) && this.isEdit) {
            switch (v.getId()) {
                case R.id.term_setting_birthday_value:
                    // The picker opens on today's date, not on the birthday already shown.
                    Calendar calendar_date = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                            this,
                            calendar_date.get(Calendar.YEAR),
                            calendar_date.get(Calendar.MONTH),
                            calendar_date.get(Calendar.DAY_OF_MONTH),
                            false
                    );
                    // Vibration is off, and only years inside the given range can be picked.
                    datePickerDialog.setVibrate(false);
                    datePickerDialog.setYearRange(1920, 2028);
                    datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    break;
                case R.id.term_setting_sex_value:
                    final View outerView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_view, null);
                    // The wheel starts on the first entry of term_setting_sex_opt whatever the
                    // field holds. Only the positive button copies the chosen item into the field,
                    // so cancelling leaves it unchanged.
                    final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    wv.setOffset(1);
                    wv.setItems(Arrays.asList(getResources().getStringArray(R.array.term_setting_sex_opt)));
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

                    });
                    new AlertDialog.Builder(this).setTitle("请选择性别").setView(outerView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mTermSettingSexValue.setText(wv.getSeletedItem());
                        }
                    }).show();
                    break;
            }
        }
        // Returning false lets the EditText handle the touch as well.
        return false;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker gives a zero-based month, so January arrives as 0.
        month = month + 1;
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing and then formatting pads single digits: year 1990, month 0, day 5 becomes
            // "1990-1-5" and is shown as "1990-01-05". A parse failure is only logged, and the
            // field keeps its old text.
            Date date = fmt.parse(year + "-" + month + "-" + day);
            mTermSettingBirthdayValue.setText(fmt.format(date));
        } catch (ParseException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Locks or unlocks name, height, weight, sex and phone number; the login id, birthday, QR,
     * bluetooth and version fields are not touched here. Clearing focusable as well as enabled
     * keeps a locked field from taking focus or raising the keyboard.
     */
    private void setEditStatus(boolean isEdit){
        mTermSettingNameValue.setEnabled(isEdit);
        mTermSettingHeightyValue.setEnabled(isEdit);
        mTermSettingWeightyValue.setEnabled(isEdit);
        mTermSettingSexValue.setEnabled(isEdit);
        mTermSettingPhoneNoValue.setEnabled(isEdit);

        mTermSettingNameValue.setFocusable(isEdit);
        mTermSettingHeightyValue.setFocusable(isEdit);
        mTermSettingWeightyValue.setFocusable(isEdit);
        mTermSettingSexValue.setFocusable(isEdit);
        mTermSettingPhoneNoValue.setFocusable(isEdit);

        mTermSettingNameValue.setFocusableInTouchMode(isEdit);
        mTermSettingHeightyValue.setFocusableInTouchMode(isEdit);
        mTermSettingWeightyValue.setFocusableInTouchMode(isEdit);
        mTermSettingSexValue.setFocusableInTouchMode(isEdit);
        mTermSettingPhoneNoValue.setFocusableInTouchMode(isEdit);

    }

    /**
     * Does nothing for a null response. The login id comes from mobileNo, a field not declared in
     * this class, not from the response.
     */
    private void showWatchesDetail(WatchesDetailResp watchesDetailResp) {

        if (watchesDetailResp != null) {
            mTermSettingLoginId.setText(mobileNo);
            mTermSettingNameValue.setText(watchesDetailResp.getName());
            mTermSettingBirthdayValue.setText(watchesDetailResp.getOwnerBirthday());
            // Appending "" turns the numeric value into text for the field.
            mTermSettingHeightyValue.setText(watchesDetailResp.getHeight() + "");
            mTermSettingWeightyValue.setText(watchesDetailResp.getWeight() + "");
            // The server's "M" and "F" are shown as the wheel's 男 and 女.
            mTermSettingSexValue.setText("M".equals(watchesDetailResp.getOwnerGender()) ? "男"
                    : "F".equals(watchesDetailResp.getOwnerGender()) ? "女" : watchesDetailResp.getOwnerGender());
            mTermSettingPhoneNoValue.setText(watchesDetailResp.getDeviceMobileNo());
            mTermSettingQrValue.setText(watchesDetailResp.getImei());
            mTermSettingBluetoothValue.setText(watchesDetailResp.getBtMac());
            // The version shown is this app's, not the watch's.
            mTermSettingVersionValue.setText(getVersion());

        }
    }
    /**
     * Builds the update from the stored server copy so unseen settings such as thresholds and
     * alarms are sent back unchanged. Returns null if nothing has loaded yet, or if height or
     * weight is not a whole number.
     */
    private WatchesDetailReq getWatchesDetail(){
        WatchesDetailReq watchesDetailReq = null;
        if(mWatchesDetailResp!=null) {
            watchesDetailReq = new WatchesDetailReq();
            watchesDetailReq.setName(mWatchesDetailResp.getName());
            watchesDetailReq.setOwnerBirthday(mWatchesDetailResp.getOwnerBirthday());
            mWatchesDetailResp.setHeight(mWatchesDetailResp.getHeight());
            mWatchesDetailResp.setWeight(mWatchesDetailResp.getWeight());
            watchesDetailReq.setOwnerGender(mWatchesDetailResp.getOwnerGender());
            watchesDetailReq.setDeviceMobileNo(mWatchesDetailResp.getDeviceMobileNo());
            watchesDetailReq.setWeatherNotify(mWatchesDetailResp.getWeatherNotify());
            watchesDetailReq.setImei(mWatchesDetailResp.getImei());
            watchesDetailReq.setBtMac(mWatchesDetailResp.getBtMac());

            watchesDetailReq.setAvatar(mWatchesDetailResp.getAvatar());
            watchesDetailReq.setOwnerHomeAddress(mWatchesDetailResp.getOwnerHomeAddress());
            watchesDetailReq.setRestricted(mWatchesDetailResp.getRestricted());

            watchesDetailReq.setFallingAlarm(mWatchesDetailResp.getFallingAlarm());
            watchesDetailReq.setOwnerMedicalHistory(mWatchesDetailResp.getOwnerMedicalHistory());
            watchesDetailReq.setDeviceType(mWatchesDetailResp.getDeviceType());
            watchesDetailReq.setOwnerBloodType(mWatchesDetailResp.getOwnerBloodType());
            watchesDetailReq.setOwnerOfficeAddress(mWatchesDetailResp.getOwnerOfficeAddress());

            watchesDetailReq.setBpThresholdHigh(mWatchesDetailResp.getBpThresholdHigh());
            watchesDetailReq.setBpThresholdLow(mWatchesDetailResp.getBpThresholdLow());
            watchesDetailReq.setBpCorrectionHigh(mWatchesDetailResp.getBpCorrectionHigh());
            watchesDetailReq.setBpCorrectionLow(mWatchesDetailResp.getBpCorrectionLow());
            watchesDetailReq.setHrmThresholdHigh(mWatchesDetailResp.getHrmThresholdHigh());
            watchesDetailReq.setHrmThresholdLow(mWatchesDetailResp.getHrmThresholdLow());
            watchesDetailReq.setWeatherNotify(mWatchesDetailResp.getWeatherNotify());

            // Editable fields override the values from the server
            watchesDetailReq.setName(mTermSettingNameValue.getText() + "");
            // Reverses the mapping used when showing: "男" is sent as "M" and "女" as "F", and any
            // other text is sent as typed.
            watchesDetailReq.setOwnerGender("男".equals(mTermSettingSexValue.getText() + "") ? "M"
                    : "女".equals(mTermSettingSexValue.getText() + "") ? "F" : mTermSettingSexValue.getText() + "");
            watchesDetailReq.setDeviceMobileNo(mTermSettingPhoneNoValue.getText() + "");
            watchesDetailReq.setOwnerBirthday(mTermSettingBirthdayValue.getText() + "");

            // parseInt throws NumberFormatException if the field is empty or not a whole number;
            // the user is told, and no request is built.
            try {
                watchesDetailReq.setHeight(Integer.parseInt(mTermSettingHeightyValue.getText() + ""));
                watchesDetailReq.setWeight(Integer.parseInt(mTermSettingWeightyValue.getText() + ""));
            } catch (NumberFormatException e) {
                MessageHelper.showInfo(mContext, "身高和体重请输入整数");
                return null;
            }
            watchesDetailReq.setDeviceMobileNo(mTermSettingPhoneNoValue.getText() + "");
        }
        return watchesDetailReq;
    }

    /**
     * Returns the installed package's versionName, or "V1.0" when the lookup throws.
     */
    private String getVersion(){
        String version="V1.0";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
