/*
 * Screen for creating or editing one watch alarm: a name, an HH:mm time, an on/off switch and
 * seven weekday switches. initData fills the form when the launching intent carries an "alarm"
 * bean; otherwise the form stays blank in create mode. The title bar's right button validates the
 * form, turns the switches into Y/N flags and sends an add or modify request through the
 * term-setting model, with the shared isNew flag choosing which one. The matching listener
 * restores the page and closes the screen on success, or shows the model's message on failure.
 * Tapping the time field opens a time picker, and onTimeSet writes the picked time back in
 * zero-padded form.
 */
package com.alrirel.zhikang.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.WatchesAlarmBean;
import com.alrirel.zhikang.bean.request.WatchesAlarmReq;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.ClearEditText;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.suke.widget.SwitchButton;

import java.util.Calendar;

/**
 * The activity is its own click and time-set listener, so onClick receives the field taps and
 * onTimeSet receives the picker result.
 */
public class WatchesAlarmInfoActivity extends BaseActivity implements TimePickerDialog.OnTimeSetListener, View.OnClickListener{
    /**
     * These fields are filled by WatchesAlarmInfoActivity_ViewBinding, so the ids here must match
     * both that class and the layout.
     */
    @BindView(R.id.et_alarm_info_name)
    EditText etName;
    @BindView(R.id.et_alarm_info_time)
    ClearEditText etTime;
    @BindView(R.id.sb_alarm_info_status)
    SwitchButton sbStatus;
    @BindView(R.id.sb_alarm_info_mon)
    SwitchButton sbMon;
    /**
     * Declared out of weekday order. Each switch maps only to the flag of its own name, so the
     * order here has no effect.
     */
    @BindView(R.id.sb_alarm_info_thur)
    SwitchButton sbThur;
    @BindView(R.id.sb_alarm_info_tues)
    SwitchButton sbTues;
    @BindView(R.id.sb_alarm_info_wed)
    SwitchButton sbWed;
    @BindView(R.id.sb_alarm_info_fri)
    SwitchButton sbFri;
    @BindView(R.id.sb_alarm_info_sat)
    SwitchButton sbSat;
    @BindView(R.id.sb_alarm_info_sun)
    SwitchButton sbSun;

    /**
     * Assigned only when the name field is tapped, and used only to show the soft keyboard.
     */
    InputMethodManager inputManager;

    /**
     * Created in init. The save handler calls it, so init must have run before saving can work.
     */
    TermSettingModel mTermSettingModel;
    /**
     * Read from shared preferences under "user_id", with 0 when the key is missing. Sent as the
     * user id of every add or modify request.
     */
    int userId;
    /**
     * The alarm being edited, or null when creating one. Its id is what a modify request targets.
     */
    WatchesAlarmBean watchesAlarmBean;
    /**
     * True makes save issue an add request, false a modify request. Only initData and the save
     * handler change it.
     */
    boolean isNew = true;

    /**
     * Fragment tag under which onClick shows the picker dialog.
     */
    public static final String TIMEPICKER_TAG = "timepicker";


    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // The extra is cast directly to WatchesAlarmBean, so whatever starts this screen must
            // put that type under the "alarm" key. This method writes to the bound views, so they
            // must already be bound when it runs.
            watchesAlarmBean = (WatchesAlarmBean) bundle.get("alarm");
            if (watchesAlarmBean != null){
                isNew = false;
                // stored time is "HHmm"; show it as "HH:mm"
                StringBuilder sb = new StringBuilder(watchesAlarmBean.getTime());
                etTime.setText(sb.insert(2,":"));
                etName.setText(watchesAlarmBean.getName());
                // Only the exact string "Y" turns a switch on; any other value, including null,
                // leaves it off. This matches the Y/N values the save handler writes.
                sbStatus.setChecked("Y".equals(watchesAlarmBean.getStatus()));
                sbMon.setChecked("Y".equals(watchesAlarmBean.getMon()));
                sbTues.setChecked("Y".equals(watchesAlarmBean.getTues()));
                sbWed.setChecked("Y".equals(watchesAlarmBean.getWed()));
                sbThur.setChecked("Y".equals(watchesAlarmBean.getThur()));
                sbFri.setChecked("Y".equals(watchesAlarmBean.getFri()));
                sbSat.setChecked("Y".equals(watchesAlarmBean.getSat()));
                sbSun.setChecked("Y".equals(watchesAlarmBean.getSun()));
            }else {
                isNew = true;
            }
        }else {
            isNew = true;
        }

    }

    @Override
    protected void init(View view) {
        // The right-side title text acts as the save button and triggers onRightClickListener.
        getTitleBar().setTitle(getResources().getString(R.string.term_setting_watches_alarm)).setRightTv("保存",Color.BLACK).setOnRightClickListener(onRightClickListener).setVisibility(View.VISIBLE);
        mTermSettingModel = new TermSettingModelImpl(this);
        // Shows the form at once; there is nothing to load, because edit data arrives with the
        // intent.
        showSuccessStateLayout();
        // Both fields send taps to onClick, which tells them apart by view id.
        etTime.setOnClickListener(this);
        etName.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_watches_alarm_info;
    }

    /**
     * Rejects an empty name or time before building the request. Text made only of spaces still
     * passes, since TextUtils.isEmpty checks only for null or zero length.
     */
    protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(etName.getText().toString())){
                MessageHelper.showInfo(mContext, "闹钟名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(etTime.getText().toString())){
                MessageHelper.showInfo(mContext, "闹钟时间不能为空");
                return;
            }
            // Switches to the loading layout. Both listeners below switch back, whatever the
            // outcome.
            showLoadingStateLayout();
            WatchesAlarmReq watchesAlarmReq = null;
            if (isNew){
                watchesAlarmReq = new WatchesAlarmReq();
            }else {
                // Without a bean there is no id to modify, so the handler falls back to creating a
                // new alarm and records that in isNew.
                if(watchesAlarmBean != null){
                    watchesAlarmReq = new WatchesAlarmReq(watchesAlarmBean.getId());
                }else {
                    isNew = true;
                    watchesAlarmReq = new WatchesAlarmReq();
                }
            }
            watchesAlarmReq.setUserId(userId);
            // Strips the colon, so "07:05" is sent as "0705", the same HHmm form that initData
            // splits again when editing.
            watchesAlarmReq.setTime(etTime.getText().toString().replace(":", ""));
            watchesAlarmReq.setName(etName.getText().toString());

            // Each switch is sent as "Y" when on and "N" when off, so the status flag and all
            // seven day flags are always set.
            if (sbStatus.isChecked()){
                watchesAlarmReq.setStatus("Y");
            }else {
                watchesAlarmReq.setStatus("N");
            }
            if (sbMon.isChecked()){
                watchesAlarmReq.setMon("Y");
            }else {
                watchesAlarmReq.setMon("N");
            }
            if (sbTues.isChecked()){
                watchesAlarmReq.setTues("Y");
            }else {
                watchesAlarmReq.setTues("N");
            }
            if (sbWed.isChecked()){
                watchesAlarmReq.setWed("Y");
            }else {
                watchesAlarmReq.setWed("N");
            }
            if (sbThur.isChecked()){
                watchesAlarmReq.setThur("Y");
            }else {
                watchesAlarmReq.setThur("N");
            }
            if (sbFri.isChecked()){
                watchesAlarmReq.setFri("Y");
            }else {
                watchesAlarmReq.setFri("N");
            }
            if (sbSat.isChecked()){
                watchesAlarmReq.setSat("Y");
            }else {
                watchesAlarmReq.setSat("N");
            }
            if (sbSun.isChecked()){
                watchesAlarmReq.setSun("Y");
            }else {
                watchesAlarmReq.setSun("N");
            }
            // Reads isNew after the fallback above may have changed it.
            if (isNew){
                mTermSettingModel.watchesAlarmAdd(watchesAlarmReq,mWatchesAlarmAddListener);
            }else {
                mTermSettingModel.watchesAlarmModify(watchesAlarmReq,mWatchesAlarmModifyListener);
            }
        }
    };
    /**
     * On success, restores the page, shows a confirmation and closes the screen. On failure,
     * restores the page and shows the model's message, leaving the form open for another try.
     */
    TermSettingModel.WatchesAlarmAddListener mWatchesAlarmAddListener = new TermSettingModel.WatchesAlarmAddListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchesAlarmInfoActivity.this, "新增闹钟成功");
            finish();
        }

        @Override
        public void faild(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchesAlarmInfoActivity.this, msg);
        }
    };

    /**
     * Same flow as the add listener, with a different confirmation text.
     */
    TermSettingModel.WatchesAlarmModifyListener mWatchesAlarmModifyListener = new TermSettingModel.WatchesAlarmModifyListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchesAlarmInfoActivity.this, "更新闹钟成功");
            finish();
        }

        @Override
        public void faild(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchesAlarmInfoActivity.this, msg);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.et_alarm_info_time:
                Calendar calendar_time = Calendar.getInstance();
                // The picker starts at the current hour and minute, not at the time already shown
                // in the field.
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this,calendar_time.get(Calendar.HOUR_OF_DAY), calendar_time.get(Calendar.MINUTE), false, false);
                timePickerDialog.setVibrate(false);
                timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
                break;
            case R.id.et_alarm_info_name:
                // Makes the name field focusable and focused, puts the cursor after the last
                // character, and asks the input method service to show the keyboard for it.
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                etName.requestFocusFromTouch();
                etName.setSelection(etName.length());
                inputManager = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etName, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Builds a zero-padded HH:mm string. For hourOfDay 7 and minute 5, the minute check gives
        // "7:05" and the hour check then adds a leading "0" to give "07:05". For 14 and 30 the
        // result is "14:30" with no padding.
        String time;
        if(minute<10){
            time = hourOfDay + ":" + "0" + minute;
        }else {
            time = hourOfDay + ":" + minute;
        }

        if(hourOfDay<10){
            time = "0"+time;
        }
        etTime.setText(time);

    }
}
