/*
 * Shows the details and settings of one watch, named by the "imei" intent extra, and lets the user
 * edit them and send them back through TermSettingModel. init wires every row to this activity's
 * click and touch handlers and creates the model; initData then loads the watch and
 * mWatchesDetailListener fills the fields. The title bar's right button toggles isEdit: the first
 * tap unlocks the fields, the second builds a WatchesDetailReq from the field texts and calls
 * updateWatchesDetail. Thresholds, medical history and home address are edited in child activities
 * whose results come back through onActivityResult. Gender and blood type are picked from wheel
 * dialogs, and the birthday from a date picker.
 */
package com.alrirel.zhikang.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.request.WatchesDetailReq;
import com.alrirel.zhikang.bean.response.WatchesDetailResp;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.WheelView;
import com.suke.widget.SwitchButton;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Serves as the date picker's callback, the click handler for the EditTexts and icons, and the
 * touch handler for the row layouts, so one instance handles every input on the page.
 */
public class WatchInfoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.et_watch_nick_name) EditText mEtNickName;  //昵称
    @BindView(R.id.rl_watch_nick_name) RelativeLayout mRlNickName;  //昵称

    @BindView(R.id.et_watch_avatar) EditText mEtAvatar;  //头像
    @BindView(R.id.rl_watch_avatar) RelativeLayout  mRlAvatar;  //头像

    @BindView(R.id.et_watch_restrict_flg) EditText mEtRestrictFlg;  //限制模式
    @BindView(R.id.rl_watch_restrict_flg) RelativeLayout mRlRestrictFlg; //限制模式
    @BindView(R.id.sb_watch_restrict_flg) SwitchButton mSbRestrictFlg; //限制模式

    @BindView(R.id.et_watch_fall_flg) EditText mEtFallFlg;  //检测跌倒
    @BindView(R.id.rl_watch_fall_flg) RelativeLayout mRlFallFlg; //检测跌倒
    @BindView(R.id.sb_watch_fall_flg) SwitchButton mSbFallFlg;  //检测跌倒

    /**
     * Holds the combined "low(label)/high(label)" text; the low and high values are kept
     * separately in the two fields below.
     */
    @BindView(R.id.et_watch_bp_threshold) EditText mEtBpThresholdValue; //血压阀值
    @BindView(R.id.rl_watch_bp_threshold) RelativeLayout mRlBpThresholdValue; //血压阀值

    /**
     * These low and high fields are what the save path parses into integers and what the chooser
     * activity is seeded with, not the combined text above.
     */
    @BindView(R.id.et_watch_bp_threshold_low) EditText mEtBpThresholdValueLow; //血压阀值
    @BindView(R.id.et_watch_bp_threshold_high) EditText mEtBpThresholdValueHigh; //血压阀值

    @BindView(R.id.et_watch_heart_rate_threshold) EditText mEtHeartRateThresholdValue; //心率阀值
    @BindView(R.id.rl_watch_heart_rate_threshold) RelativeLayout mRlHeartRateThreshold; //心率阀值

    @BindView(R.id.et_watch_heart_rate_threshold_low) EditText mEtHeartRateThresholdValueLow; //心率阀值
    @BindView(R.id.et_watch_heart_rate_threshold_High) EditText mEtHeartRateThresholdValueHigh; //心率阀值

    @BindView(R.id.et_watch_height) EditText mEtHeight; //身高
    @BindView(R.id.rl_watch_height) RelativeLayout mRlHeight;  //身高

    @BindView(R.id.et_watch_weight) EditText mEtWeight; //体重
    @BindView(R.id.rl_watch_weight) RelativeLayout  mRlWeight; //体重

    @BindView(R.id.et_watch_gender) EditText mEtGender; //性别
    @BindView(R.id.rl_watch_gender) RelativeLayout  mRlGender; //性别

    @BindView(R.id.et_watch_birthday) EditText mEtBirthday;  //出生日期
    @BindView(R.id.rl_watch_birthday) RelativeLayout  mRlBirthday;  //出生日期

    @BindView(R.id.et_watch_blood_type) EditText mEtBloodType;  //血型
    @BindView(R.id.rl_watch_blood_type) RelativeLayout  mRlBloodType; //血型



    /**
     * Tapping either the icon or the text opens the same free-text input screen.
     */
    @BindView(R.id.iv_watch_medical_his) ImageView mIvMedicalHis;  //病史/过敏史
    @BindView(R.id.rl_watch_medical_his) RelativeLayout  mRlMedicalHis; //病史/过敏史
    @BindView(R.id.et_watch_medical_his) EditText mEtMedicalHis;  //病史/过敏史



    /**
     * Home address row; it uses the same icon, text and row pattern, and the same input screen, as
     * the medical history row.
     */
    @BindView(R.id.et_watch_home_address) EditText mEtHomeAddress;
    @BindView(R.id.iv_watch_home_address) ImageView mIvHomeAddress;
    @BindView(R.id.rl_watch_home_address) RelativeLayout mRlHomeAddress;

    @BindView(R.id.et_watch_phone_no) EditText mEtPhoneNo;  //手机号码
    @BindView(R.id.rl_watch_phone_no) RelativeLayout  mRlPhoneNo;  //手机号码

    @BindView(R.id.et_watch_imei) EditText mEtImei;  //IMEI
    @BindView(R.id.rl_watch_imei) RelativeLayout  mRlImei;  //IMEI

    /**
     * IMEI, watch type and software version are only filled from the response; no listener is
     * attached to them and none of them goes into the save request.
     */
    @BindView(R.id.et_watch_type) EditText mEtWatchType;  //手表类型
    @BindView(R.id.rl_watch_type) RelativeLayout  mRlType;  //手表类型

    @BindView(R.id.et_watch_software_version) EditText mEtSoftwareVersion;  //手表软件版本号码
    @BindView(R.id.rl_software_version)  RelativeLayout mRlSoftwareVersion;  //手表软件版本号码


    // REQUEST CODE
    static final int REQUEST_CODE_BP = 1;
    /**
     * Each request code is sent with one child activity and matched again in onActivityResult to
     * decide which fields receive the returned values.
     */
    static final int REQUEST_CODE_HEARTRATE = 2;
    static final int REQUEST_CODE_MEDICAL_HIS = 3;
    static final int REQUEST_CODE_HOME_ADDRESS = 4;

    private final String TAG=WatchInfoActivity.class.getSimpleName();
    /**
     * Fragment tag under which the birthday DatePickerDialog is shown.
     */
    public static final String DATEPICKER_TAG = "datepicker";

    /**
     * Read by onClick and onTouch, which do nothing while it is false; it is set by the title bar
     * button and cleared after a successful save.
     */
    private boolean isEdit = false;

    /**
     * Created in init; initData calls it, so init has to run before initData or the load call
     * meets a null model.
     */
    TermSettingModel mTermSettingModel;

    /**
     * IMEI taken from the launching intent; the save request uses this value, not the text in
     * mEtImei.
     */
    String defaultImei;

    /**
     * Blood pressure correction values are not shown on screen; they are copied from the load
     * response and sent back unchanged on save.
     */
    int bloodCorrectionHigh = 0;
    int bloodCorrectionLow = 0;



    //软键盘管理
    InputMethodManager inputManager;

    /**
     * Reads the user id from shared preferences (0 when none is stored) and the IMEI from the
     * intent extras, then starts the detail request whose result goes to mWatchesDetailListener.
     */
    @Override
    protected void initData() {
        // getExtras is used without a null check, so the launching intent is expected to carry an
        // "imei" extra.
        Bundle bundle = getIntent().getExtras();
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        defaultImei = bundle.getString("imei");
        mTermSettingModel.getWatchesDetail(defaultImei,mWatchesDetailListener);
    }

    /**
     * Sets up the title bar, the model and all listeners; the fields start empty and are filled
     * once the detail response arrives.
     */
    @Override
    protected void init(View view) {
        showSuccessStateLayout();


        // The right-hand title text starts as the edit label, and the same listener later switches
        // it to the save label and back.
        getTitleBar().setTitle(getResources().getString(R.string.term_setting)).setRightTv("编辑", Color.BLACK)
                .setOnRightClickListener(onRightClickListener).setVisibility(View.VISIBLE);

        // Created here rather than in initData because initData already depends on it.
        mTermSettingModel = new TermSettingModelImpl(getActivity());


        //昵称
        mEtNickName.setOnClickListener(this);
        // Each EditText gets a click listener and its surrounding row a touch listener, so a tap
        // on either part of a row reaches the same action.
        mRlNickName.setOnTouchListener(this);

        //头像
        mEtAvatar.setOnClickListener(this);
        // The avatar row uses onClick, but neither handler has a case for the avatar ids, so
        // tapping it falls to the default branch.
        mRlAvatar.setOnClickListener(this);

        //限制模式
        mSbRestrictFlg.setChecked(false);
        // These setup calls run before the change listener is registered, so whatever state they
        // leave does not write into mEtRestrictFlg; the loaded value sets the real state later.
        mSbRestrictFlg.isChecked();
        mSbRestrictFlg.toggle();     //switch state
        mSbRestrictFlg.toggle(false);  //switch without animation
        mSbRestrictFlg.setShadowEffect(true);  //enable shadow effect
        mSbRestrictFlg.setEnabled(true);   //enable button press / checked action
        mSbRestrictFlg.setEnableEffect(true);   //enable the switch animation
        // Mirrors the switch into mEtRestrictFlg as "Y" or "N", and the save path reads that text
        // rather than the switch itself.
        mSbRestrictFlg.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    mEtRestrictFlg.setText("Y");
                }else{
                    mEtRestrictFlg.setText("N");
                }
            }
        });


        //跌倒检测
        mSbFallFlg.setChecked(true);
        // The same setup sequence as the restrict switch, again before the listener exists, so it
        // does not touch mEtFallFlg.
        mSbFallFlg.setChecked(false);
        mSbFallFlg.isChecked();
        mSbFallFlg.toggle();
        mSbFallFlg.toggle(false);
        mSbFallFlg.setShadowEffect(true);
        mSbFallFlg.setEnabled(true);
        mSbFallFlg.setEnableEffect(true);
        // Keeps mEtFallFlg in step with the switch as "Y" or "N" for the save request.
        mSbFallFlg.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    mEtFallFlg.setText("Y");
                }else{
                    mEtFallFlg.setText("N");
                }
            }
        });


        // The combined text and both hidden low and high fields all reach onClick, but only the
        // combined field's id has a case there.
        mEtBpThresholdValue.setOnClickListener(this);
        mEtBpThresholdValueLow.setOnClickListener(this);
        mEtBpThresholdValueHigh.setOnClickListener(this);
        // Row touches for the threshold rows open the chooser activities, as the EditText clicks
        // do.
        mRlBpThresholdValue.setOnTouchListener(this);

        mEtHeartRateThresholdValueLow.setOnClickListener(this);
        mEtHeartRateThresholdValueHigh.setOnClickListener(this);
        mEtHeartRateThresholdValue.setOnClickListener(this);
        mRlHeartRateThreshold.setOnTouchListener(this);

        mEtHeight.setOnClickListener(this);
        mRlHeight.setOnTouchListener(this);

        mEtWeight.setOnClickListener(this);
        mRlWeight.setOnTouchListener(this);

        mEtGender.setOnClickListener(this);
        mRlGender.setOnTouchListener(this);

        mEtBirthday.setOnClickListener(this);
        mRlBirthday.setOnTouchListener(this);

        mEtBloodType.setOnClickListener(this);
        mRlBloodType.setOnTouchListener(this);

        mIvMedicalHis.setOnClickListener(this);
        mRlMedicalHis.setOnTouchListener(this);
        mEtMedicalHis.setOnClickListener(this);


        // The home address icon, row and text take the same route as the medical history ones.
        mIvHomeAddress.setOnClickListener(this);
        mRlHomeAddress.setOnTouchListener(this);
        mEtHomeAddress.setOnClickListener(this);



        mEtPhoneNo.setOnClickListener(this);
        mRlPhoneNo.setOnTouchListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_watchinfo;
    }

    /**
     * Handles the detail response: it stores the correction values, fills every field, sets and
     * then locks the two switches, and builds the combined threshold texts.
     */
    private TermSettingModel.WatchesDetailListener mWatchesDetailListener = new TermSettingModel.WatchesDetailListener(){
        @Override
        public void success(WatchesDetailResp watchesDetailResp) {
            // The layout goes back to the success state on both outcomes, so a failed load leaves
            // the form visible with empty fields and a message.
            showSuccessStateLayout();

            //血压矫正
            bloodCorrectionHigh = watchesDetailResp.getBpCorrectionHigh();
            // These two values have no field on screen; they are kept only so the save request can
            // send them back unchanged.
            bloodCorrectionLow = watchesDetailResp.getBpCorrectionLow();



            //头像
            mEtAvatar.setText(watchesDetailResp.getAvatar());
            //昵称
            mEtNickName.setText(watchesDetailResp.getName());

            //限制模式
            mEtRestrictFlg.setText(watchesDetailResp.getRestricted());
            // Only the exact text "Y" checks the switch; "N", any other text and a null value all
            // leave it unchecked.
            if(mEtRestrictFlg.getText().toString().equals("Y")){
                mSbRestrictFlg.setChecked(true);
            }else{
                mSbRestrictFlg.setChecked(false);
            }
            // Both switches are locked after loading and are only unlocked by setEditStatus(true)
            // when the user enters edit mode.
            mSbRestrictFlg.setEnabled(false);

            //跌倒检测
            mEtFallFlg.setText(watchesDetailResp.getFallingAlarm());
            if(mEtFallFlg.getText().toString().equals("Y")){
                mSbFallFlg.setChecked(true);
            }else{
                mSbFallFlg.setChecked(false);
            }
            mSbFallFlg.setEnabled(false);


            //血压阀值
            int bpHigh = watchesDetailResp.getBpThresholdHigh();
            // The two raw numbers go into the hidden low and high fields for saving, and the
            // readable combined form goes into the visible one.
            int bpLow = watchesDetailResp.getBpThresholdLow();
            mEtBpThresholdValueLow.setText(String.valueOf(bpLow));
            mEtBpThresholdValueHigh.setText(String.valueOf(bpHigh));
            // Builds "low(label)/high(label)" from string resources; for example, a low of 110 and
            // a high of 150 display as 110 and 150, each followed by its bracketed label.
            mEtBpThresholdValue.setText(String.valueOf(bpLow) +
                    "(" + getString(R.string.term_setting_low_bp_string).toString() + ")/" +
                    String.valueOf(bpHigh)+ "("+ getString(R.string.term_setting_high_bp_string).toString() + ")" );


            //心率阀值
            int heartRateHigh = watchesDetailResp.getHrmThresholdHigh();
            int heartRateLow = watchesDetailResp.getHrmThresholdLow();
            mEtHeartRateThresholdValueLow.setText(String.valueOf(heartRateLow));
            mEtHeartRateThresholdValueHigh.setText(String.valueOf(heartRateHigh));
            // Same combined format as blood pressure, with the heart rate labels.
            mEtHeartRateThresholdValue.setText(String.valueOf(heartRateLow) +
                    "("+ getString(R.string.term_setting_low_heartrate_string).toString() + ")/" +
                    String.valueOf(heartRateHigh) +
                    "("+ getString(R.string.term_setting_high_heartrate_string).toString() + ")");

            //身高
            mEtHeight.setText(String.valueOf(watchesDetailResp.getHeight()));
            //体重
            mEtWeight.setText(String.valueOf(watchesDetailResp.getWeight()));
            //性别
            if(watchesDetailResp.getOwnerGender() != null){
                // Gender code "M" shows as 男 and any other non-null code shows as 女; a null code
                // leaves the field as it was.
                if (watchesDetailResp.getOwnerGender().equals("M")) {
                    mEtGender.setText("男");
                } else {
                    mEtGender.setText("女");
                }
            }

            // Filled from the device mobile number here and again further down with the same
            // value.
            mEtPhoneNo.setText(watchesDetailResp.getDeviceMobileNo());
            //生日
            mEtBirthday.setText(watchesDetailResp.getOwnerBirthday());
            //血型
            mEtBloodType.setText(watchesDetailResp.getOwnerBloodType());
            //病史
            mEtMedicalHis.setText(watchesDetailResp.getOwnerMedicalHistory());

            // The medical history and home address texts are later passed to the input screen as
            // its starting text.
            mEtHomeAddress.setText(watchesDetailResp.getOwnerHomeAddress());
            //手机号
            mEtPhoneNo.setText(watchesDetailResp.getDeviceMobileNo());
            //IMEI
            mEtImei.setText(watchesDetailResp.getImei());
            //手表类型
            mEtWatchType.setText(watchesDetailResp.getDeviceType());
            //手表软件版本号码
            mEtSoftwareVersion.setText(watchesDetailResp.getDeviceVersion());


        }
        // A failed load shows the model's message and keeps the form as it is, still in view mode.
        @Override
        public void faild(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), msg);
        }
    };


    /**
     * After a successful update the page returns to view mode: fields are dimmed and made
     * non-focusable, the switches are locked, and the title button reads the edit label again.
     */
    private TermSettingModel.UpdateWatchesDetailListener mUpdateWatchesDetailListener = new TermSettingModel.UpdateWatchesDetailListener() {

        @Override
        public void success() {
            showSuccessStateLayout();
            // setEditStatus also locks the two switches, matching the state they were in after
            // loading.
            setEditStatus(false);
            setFocusStatus(false);
            isEdit = false;
            // This has to match isEdit being reset just above, because the title button decides by
            // isEdit whether to enter edit mode or to save.
            getTitleBar().setRightTv("编辑", Color.BLACK);
            MessageHelper.showInfo(mContext, "更新设备用户资料成功");
        }

        @Override
        public void faild(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), msg);
        }
    };


    /**
     * The first tap enters edit mode; a tap in edit mode builds the request from the current field
     * texts and sends it. No reload follows, so the screen keeps showing what was sent.
     */
    protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Entering edit mode only changes colours and unlocks the switches; the fields become
            // focusable one at a time when they are tapped.
            if (!isEdit) {
                isEdit = true;
                getTitleBar().setRightTv("保存", Color.BLACK);
                setEditStatus(true);
            } else {
                // The loading state is shown before the request is built, so each early return
                // below has to switch back to the success state itself.
                showLoadingStateLayout();

                WatchesDetailReq watchesDetailReq = new WatchesDetailReq();
                // userId is read in initData from preferences and defaults to 0 when none is
                // stored.
                watchesDetailReq.setUserId(userId);
                watchesDetailReq.setBpCorrectionHigh(bloodCorrectionHigh);
                watchesDetailReq.setBpCorrectionLow(bloodCorrectionLow);
                // The IMEI comes from the intent and the correction values from the load response,
                // so these parts of the request never reflect edits on this page.
                watchesDetailReq.setImei(defaultImei);
                watchesDetailReq.setAvatar(mEtAvatar.getText().toString());
                watchesDetailReq.setName(mEtNickName.getText().toString());
                watchesDetailReq.setRestricted(mEtRestrictFlg.getText().toString());
                watchesDetailReq.setFallingAlarm(mEtFallFlg.getText().toString());
                // Only the exact text 男 is sent as "M"; anything else, including an empty field,
                // is sent as "F".
                if(mEtGender.getText().toString().equals("男")){
                    watchesDetailReq.setOwnerGender("M");
                }else{
                    watchesDetailReq.setOwnerGender("F");
                }
                // Height, weight and the four threshold fields must hold decimal integers, because
                // Integer.parseInt throws NumberFormatException on empty or non-numeric text; an
                // emptied height or weight is asked for again and nothing is sent.
                try {
                    watchesDetailReq.setHeight(Integer.parseInt(mEtHeight.getText().toString()));
                    watchesDetailReq.setWeight(Integer.parseInt(mEtWeight.getText().toString()));
                } catch (NumberFormatException e) {
                    showSuccessStateLayout();
                    MessageHelper.showInfo(mContext, "身高和体重请输入整数");
                    return;
                }
                // Birthday, blood type, medical history, address and phone are sent as the raw
                // field texts, empty strings included.
                watchesDetailReq.setOwnerBirthday(mEtBirthday.getText().toString());
                watchesDetailReq.setOwnerBloodType(mEtBloodType.getText().toString());
                watchesDetailReq.setOwnerMedicalHistory(mEtMedicalHis.getText().toString());
                watchesDetailReq.setOwnerHomeAddress(mEtHomeAddress.getText().toString());
                watchesDetailReq.setDeviceMobileNo(mEtPhoneNo.getText().toString());
                // These parse the hidden low and high fields, which hold either the loaded numbers
                // or the strings returned by the chooser activities.
                watchesDetailReq.setBpThresholdHigh(Integer.parseInt(mEtBpThresholdValueHigh.getText().toString()));
                watchesDetailReq.setBpThresholdLow(Integer.parseInt(mEtBpThresholdValueLow.getText().toString()));
                watchesDetailReq.setHrmThresholdHigh(Integer.parseInt(mEtHeartRateThresholdValueHigh.getText().toString()));
                watchesDetailReq.setHrmThresholdLow(Integer.parseInt(mEtHeartRateThresholdValueLow.getText().toString()));
                // The outcome arrives in mUpdateWatchesDetailListener, which leaves edit mode on
                // success and keeps edit mode with a message on failure.
                mTermSettingModel.updateWatchesDetail(watchesDetailReq,mUpdateWatchesDetailListener);

            }
        }
    };

    /**
     * Handles taps on the EditTexts and icons; it does nothing outside edit mode, and in edit mode
     * it either focuses a text field and opens the keyboard or opens a picker or child activity.
     */
    @Override
    public void onClick(View v) {

        // All nine listed fields lose focusability on every tap, so only the field chosen below
        // becomes typeable and the others return to tap-only behaviour.
        setFocusStatus(false);

        // Outside edit mode the tap only clears focusability, which keeps every field read-only.
        if (isEdit) {
            switch (v.getId()) {
                // Direct text fields (nick name, height, weight, phone) are made focusable again,
                // focused, have the cursor moved to the end and get the soft keyboard through the
                // system InputMethodManager.
                case R.id.et_watch_nick_name:
                    mEtNickName.setFocusable(true);
                    mEtNickName.setFocusableInTouchMode(true);
                    mEtNickName.requestFocus();
                    mEtNickName.requestFocusFromTouch();
                    mEtNickName.setSelection(mEtNickName.getText().length());
                    final Context context_nickname = mEtNickName.getContext();
                    inputManager = (InputMethodManager)context_nickname.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtNickName,0);
                    break;

                // Opens the blood pressure chooser seeded with the current low and high values,
                // together with a fixed "standardLow" extra.
                case R.id.et_watch_bp_threshold:
                    Intent intentBp = new Intent(getActivity(), BpThreshholdChooserActivity.class);
                    Bundle bundle = new Bundle();
                    // An empty field falls back to a fixed seed value; a non-empty field is parsed
                    // as an integer and passed as it is.
                    if(mEtBpThresholdValueLow.getText().toString().equals("")){
                        bundle.putInt("low", 110);
                    }else {
                        bundle.putInt("low", Integer.parseInt(mEtBpThresholdValueLow.getText().toString()));
                    }

                    if(mEtBpThresholdValueHigh.getText().toString().equals("")){
                        bundle.putInt("high", 150);
                    }else {
                        bundle.putInt("high", Integer.parseInt(mEtBpThresholdValueHigh.getText().toString()));
                    }
                    // Sent on every launch of the blood pressure chooser, whatever the current
                    // values.
                    bundle.putInt("standardLow", 35);
                    intentBp.putExtras(bundle);
                    // The result comes back under REQUEST_CODE_BP, and onActivityResult then
                    // rewrites the low, high and combined fields.
                    ActivityUtils.launchActivityForResult(getActivity(), intentBp, REQUEST_CODE_BP);
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                    break;

                // Same flow as blood pressure, with its own empty-field seeds, its own
                // "standardLow" and REQUEST_CODE_HEARTRATE.
                case R.id.et_watch_heart_rate_threshold:
                    Intent intentHr = new Intent(getActivity(), HeartRateThreashholdChooserActivity.class);
                    Bundle bundleHr = new Bundle();

                    if(mEtHeartRateThresholdValueLow.getText().toString().equals("")){
                        bundleHr.putInt("low", 70);
                    }else {
                        bundleHr.putInt("low", Integer.parseInt(mEtHeartRateThresholdValueLow.getText().toString()));
                    }

                    if(mEtHeartRateThresholdValueHigh.getText().toString().equals("")){
                        bundleHr.putInt("high", 90);
                    }else {
                        bundleHr.putInt("high", Integer.parseInt(mEtHeartRateThresholdValueHigh.getText().toString()));
                    }

                    bundleHr.putInt("standardLow", 50);
                    intentHr.putExtras(bundleHr);
                    ActivityUtils.launchActivityForResult(getActivity(), intentHr, REQUEST_CODE_HEARTRATE);
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                    break;

                // Height and weight accept free text here, and the save path checks them with
                // Integer.parseInt.
                case R.id.et_watch_height:
                    mEtHeight.setFocusable(true);
                    mEtHeight.setFocusableInTouchMode(true);
                    mEtHeight.requestFocus();
                    mEtHeight.requestFocusFromTouch();
                    mEtHeight.setSelection(mEtHeight.getText().length());
                    final Context context_height = mEtHeight.getContext();
                    inputManager = (InputMethodManager)context_height.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtHeight,0);
                    break;

                case R.id.et_watch_weight:
                    mEtWeight.setFocusable(true);
                    mEtWeight.setFocusableInTouchMode(true);
                    mEtWeight.requestFocus();
                    mEtWeight.requestFocusFromTouch();
                    mEtWeight.setSelection(mEtWeight.getText().length());
                    final Context context_weight = mEtWeight.getContext();
                    inputManager = (InputMethodManager)context_weight.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtWeight,0);
                    break;

                // Builds a wheel from the term_setting_sex_opt array inside a dialog; only the
                // confirm button writes back, so dismissing the dialog keeps the old gender text.
                case R.id.et_watch_gender:
                    View outerView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_view, null);
                    final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    // The offset and starting selection are WheelView settings; the starting
                    // selection is reset to 0 each time, not to the current gender.
                    wv.setOffset(1);
                    wv.setItems(Arrays.asList(getResources().getStringArray(R.array.term_setting_sex_opt)));
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    });

                    // The AlertDialog is built fresh on each tap, so each tap builds a new
                    // WheelView.
                    new AlertDialog.Builder(this)
                            .setTitle("请选择性别")
                            .setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The chosen array item is stored as display text; on save,
                                    // only the text 男 becomes "M", so the array wording decides
                                    // which code is sent.
                                    mEtGender.setText(wv.getSeletedItem());
                                }
                            })
                            .show();
                    break;

                // Opens the date picker on today's date each time rather than on the stored
                // birthday; the picked date comes back through onDateSet.
                case R.id.et_watch_birthday:
                    Calendar calendar_date = Calendar.getInstance();
                    // The final false argument is passed straight to the library's newInstance.
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar_date.get(Calendar.YEAR), calendar_date.get(Calendar.MONTH), calendar_date.get(Calendar.DAY_OF_MONTH), false);
                    datePickerDialog.setVibrate(false);
                    datePickerDialog.setYearRange(1920, 2028);
                    datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    break;

                case R.id.et_watch_blood_type:
                    View bloodTypeView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_view, null);
                    final WheelView bloodTypeWheel = (WheelView) bloodTypeView.findViewById(R.id.wheel_view_wv);
                    bloodTypeWheel.setOffset(1);
                    bloodTypeWheel.setItems(Arrays.asList(getResources().getStringArray(R.array.term_setting_blood_type)));
                    bloodTypeWheel.setSeletion(0);
                    bloodTypeWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    });

                    new AlertDialog.Builder(this)
                            .setTitle("请选择血型")
                            .setView(bloodTypeView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    mEtBloodType.setText(bloodTypeWheel.getSeletedItem());
                                }
                            })
                            .show();
                    break;

                // The text field and the icon share one path into the free-text input screen.
                case R.id.et_watch_medical_his:
                case R.id.iv_watch_medical_his:
                    // When the field is empty the screen gets a "hint" extra; otherwise it gets
                    // the current text as "data" so the user edits it instead of starting over.
                    if (mEtMedicalHis.getText().toString() == null || mEtMedicalHis.getText().toString().equals("")) {
                        Intent intent = new Intent(getActivity(), CommonInputActivity.class);
                        intent.putExtra("hint", getResources().getString(R.string.term_medical_hint));
                        ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_MEDICAL_HIS);
                    } else {
                        Intent intent = new Intent(getActivity(), CommonInputActivity.class);
                        intent.putExtra("data", mEtMedicalHis.getText().toString());
                        ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_MEDICAL_HIS);
                    }

                    break;

                // Same pattern as medical history, with the address hint and
                // REQUEST_CODE_HOME_ADDRESS.
                case R.id.et_watch_home_address:
                case R.id.iv_watch_home_address:
                    if (mEtHomeAddress.getText().toString() == null || mEtHomeAddress.getText().toString().equals("")) {
                        Intent intent = new Intent(getActivity(), CommonInputActivity.class);
                        intent.putExtra("hint", getResources().getString(R.string.term_address_hint));
                        ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_HOME_ADDRESS);
                    } else {
                        Intent intent = new Intent(getActivity(), CommonInputActivity.class);
                        intent.putExtra("data", mEtHomeAddress.getText().toString());
                        ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_HOME_ADDRESS);
                    }
                    break;

                // The phone number is typed in place like the nick name; nothing in this class
                // checks its format before saving.
                case R.id.et_watch_phone_no:
                    mEtPhoneNo.setFocusable(true);
                    mEtPhoneNo.setFocusableInTouchMode(true);
                    mEtPhoneNo.requestFocus();
                    mEtPhoneNo.requestFocusFromTouch();
                    mEtPhoneNo.setSelection(mEtPhoneNo.getText().length());
                    final Context context_phone_no = mEtPhoneNo.getContext();
                    inputManager = (InputMethodManager)context_phone_no.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtPhoneNo,0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles touches on the row layouts: it clears focusability on every event, consumes every
     * event except ACTION_UP, and on ACTION_UP in edit mode runs the same action as the matching
     * EditText tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs for every motion event, including down and move, before any check on the action or
        // on isEdit.
        setFocusStatus(false);
        // Acting only on ACTION_UP means one tap on a row runs its action once, not once for each
        // event in the gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Outside edit mode the release is consumed and nothing opens.
            if (!isEdit) {
                return true;
            }

            // Each case mirrors the onClick case for the EditText inside the same row, so a change
            // to one should be copied to the other.
            switch (v.getId()) {
                case R.id.rl_watch_nick_name:
                    mEtNickName.setFocusable(true);
                    mEtNickName.setFocusableInTouchMode(true);
                    mEtNickName.requestFocus();
                    mEtNickName.requestFocusFromTouch();
                    mEtNickName.setSelection(mEtNickName.getText().length());
                    final Context context_nickname = mEtNickName.getContext();
                    inputManager = (InputMethodManager)context_nickname.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtNickName,0);
                    break;

                // Same seeds and "standardLow" as the EditText path, so the chooser opens the same
                // way from either part of the row.
                case R.id.rl_watch_bp_threshold:
                    Intent intentBp = new Intent(getActivity(), BpThreshholdChooserActivity.class);
                    Bundle bundle = new Bundle();
                    if(mEtBpThresholdValueLow.getText().toString().equals("")){
                        bundle.putInt("low", 110);
                    }else {
                        bundle.putInt("low", Integer.parseInt(mEtBpThresholdValueLow.getText().toString()));
                    }

                    if(mEtBpThresholdValueHigh.getText().toString().equals("")){
                        bundle.putInt("high", 150);
                    }else {
                        bundle.putInt("high", Integer.parseInt(mEtBpThresholdValueHigh.getText().toString()));
                    }
                    bundle.putInt("standardLow", 35);
                    intentBp.putExtras(bundle);
                    ActivityUtils.launchActivityForResult(getActivity(), intentBp, REQUEST_CODE_BP);
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                    break;

                // The heart rate row repeats the EditText path with its own seeds and request
                // code.
                case R.id.rl_watch_heart_rate_threshold:
                    Intent intentHr = new Intent(getActivity(), HeartRateThreashholdChooserActivity.class);
                    Bundle bundleHr = new Bundle();

                    if(mEtHeartRateThresholdValueLow.getText().toString().equals("")){
                        bundleHr.putInt("low", 70);
                    }else {
                        bundleHr.putInt("low", Integer.parseInt(mEtHeartRateThresholdValueLow.getText().toString()));
                    }

                    if(mEtHeartRateThresholdValueHigh.getText().toString().equals("")){
                        bundleHr.putInt("high", 90);
                    }else {
                        bundleHr.putInt("high", Integer.parseInt(mEtHeartRateThresholdValueHigh.getText().toString()));
                    }

                    bundleHr.putInt("standardLow", 50);
                    intentHr.putExtras(bundleHr);
                    ActivityUtils.launchActivityForResult(getActivity(), intentHr, REQUEST_CODE_HEARTRATE);
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                    break;

                case R.id.rl_watch_height:
                    mEtHeight.setFocusable(true);
                    mEtHeight.setFocusableInTouchMode(true);
                    mEtHeight.requestFocus();
                    mEtHeight.requestFocusFromTouch();
                    mEtHeight.setSelection(mEtHeight.getText().length());
                    final Context context_height = mEtHeight.getContext();
                    inputManager = (InputMethodManager)context_height.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtHeight,0);
                    break;

                case R.id.rl_watch_weight:
                    mEtWeight.setFocusable(true);
                    mEtWeight.setFocusableInTouchMode(true);
                    mEtWeight.requestFocus();
                    mEtWeight.requestFocusFromTouch();
                    mEtWeight.setSelection(mEtWeight.getText().length());
                    final Context context_weight = mEtWeight.getContext();
                    inputManager = (InputMethodManager)context_weight.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtWeight,0);
                    break;

                // This builds its dialog with the fully qualified support AlertDialog, the same
                // class as the import used in onClick.
                case R.id.rl_watch_gender:
                    View outerView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_view, null);
                    final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    wv.setOffset(1);
                    wv.setItems(Arrays.asList(getResources().getStringArray(R.array.term_setting_sex_opt)));
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    });

                    new android.support.v7.app.AlertDialog.Builder(this)
                            .setTitle("请选择性别")
                            .setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    mEtGender.setText(wv.getSeletedItem());
                                }
                            })
                            .show();
                    break;

                // The birthday row opens the same date picker as the EditText, under the same
                // fragment tag.
                case R.id.rl_watch_birthday:
                    Calendar calendar_date = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar_date.get(Calendar.YEAR), calendar_date.get(Calendar.MONTH), calendar_date.get(Calendar.DAY_OF_MONTH), false);
                    datePickerDialog.setVibrate(false);
                    datePickerDialog.setYearRange(1920, 2028);
                    datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    break;

                case R.id.rl_watch_blood_type:
                    View bloodTypeView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_view, null);
                    final WheelView bloodTypeWheel = (WheelView) bloodTypeView.findViewById(R.id.wheel_view_wv);
                    bloodTypeWheel.setOffset(1);
                    bloodTypeWheel.setItems(Arrays.asList(getResources().getStringArray(R.array.term_setting_blood_type)));
                    bloodTypeWheel.setSeletion(0);
                    bloodTypeWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    });

                    new android.support.v7.app.AlertDialog.Builder(this)
                            .setTitle("请选择血型")
                            .setView(bloodTypeView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    mEtBloodType.setText(bloodTypeWheel.getSeletedItem());
                                }
                            })
                            .show();
                    break;

                // The medical history row has no icon case here, since the icon is handled in
                // onClick.
                case R.id.rl_watch_medical_his:
                    if (mEtMedicalHis.getText().toString() == null || mEtMedicalHis.getText().toString().equals("")) {
                        Intent intent = new Intent(getActivity(), CommonInputActivity.class);
                        intent.putExtra("hint", getResources().getString(R.string.term_medical_hint));
                        ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_MEDICAL_HIS);
                    } else {
                        Intent intent = new Intent(getActivity(), CommonInputActivity.class);
                        intent.putExtra("data", mEtMedicalHis.getText().toString());
                        ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_MEDICAL_HIS);
                    }
                    break;

                case R.id.rl_watch_home_address:
                    if (mEtHomeAddress.getText().toString() == null || mEtHomeAddress.getText().toString().equals("")) {
                        Intent intent = new Intent(getActivity(), CommonInputActivity.class);
                        intent.putExtra("hint", getResources().getString(R.string.term_address_hint));
                        ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_HOME_ADDRESS);
                    } else {
                        Intent intent = new Intent(getActivity(), CommonInputActivity.class);
                        intent.putExtra("data", mEtHomeAddress.getText().toString());
                        ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_HOME_ADDRESS);
                    }
                    break;

                case R.id.rl_watch_phone_no:
                    mEtPhoneNo.setFocusable(true);
                    mEtPhoneNo.setFocusableInTouchMode(true);
                    mEtPhoneNo.requestFocus();
                    mEtPhoneNo.requestFocusFromTouch();
                    mEtPhoneNo.setSelection(mEtPhoneNo.getText().length());
                    final Context context_phone_no = mEtPhoneNo.getContext();
                    inputManager = (InputMethodManager)context_phone_no.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtPhoneNo,0);
                    break;
                default:
                    break;
            }
            // Returning false after handling a release in edit mode leaves the event unconsumed.
            return false;
        }

        // Any event other than a release is consumed here.
        return true;
    }

    /**
     * Turns the picker's year, month and day into a "yyyy-MM-dd" string in the birthday field,
     * which the save path sends as it is.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // The picker reports months from 0, so 1 is added before formatting.
        monthOfYear++;
        String month, day;
        // Month and day are padded to two digits: a month value of 8 becomes 9 and is written
        // "09", a day of 5 becomes "05", and a day of 12 stays "12".
        if (monthOfYear < 10)
            month = "0" + String.valueOf(monthOfYear);
        else
            month = String.valueOf(monthOfYear);
        if (dayOfMonth < 10)
            day = "0" + String.valueOf(dayOfMonth);
        else
            day = String.valueOf(dayOfMonth);
        mEtBirthday.setText(year + "-" + month + "-" + day);
    }

    /**
     * Reads the values returned by the child activities, selected by request code; a cancelled
     * result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is only read inside the RESULT_OK branches.
        switch (requestCode) {
            case REQUEST_CODE_BP:
                // The chooser returns its values as strings under "low_value" and "high_value",
                // and a missing key becomes "0".
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    mEtBpThresholdValueLow.setText(bundle.getString("low_value", "0"));
                    mEtBpThresholdValueHigh.setText(bundle.getString("high_value", "0"));
                    // Rebuilds the combined text in the same "low(label)/high(label)" form the
                    // load listener uses.
                    mEtBpThresholdValue.setText(bundle.getString("low_value", "0") +
                            "(" + getString(R.string.term_setting_low_bp_string).toString() + ")" +
                            "/" + bundle.getString("high_value", "0") + "("+ getString(R.string.term_setting_high_bp_string).toString() + ")");
                }
                break;

            case REQUEST_CODE_HEARTRATE:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    mEtHeartRateThresholdValueLow.setText(bundle.getString("low_value", "0"));
                    mEtHeartRateThresholdValueHigh.setText(bundle.getString("high_value", "0"));
                    mEtHeartRateThresholdValue.setText(bundle.getString("low_value", "0") +
                            "("+ getString(R.string.term_setting_low_heartrate_string).toString() + ")" +
                            "/" + bundle.getString("high_value", "0") +
                            "("+ getString(R.string.term_setting_high_heartrate_string).toString() + ")");
                }
                break;

            // The input screen returns its text under "commonInput", and that text replaces the
            // field content.
            case REQUEST_CODE_MEDICAL_HIS:
                // Without RESULT_OK the field keeps its previous text, so backing out of the input
                // screen does not clear it.
                if (resultCode == Activity.RESULT_OK)
                    mEtMedicalHis.setText(data.getStringExtra("commonInput"));
                break;

            case REQUEST_CODE_HOME_ADDRESS:
                if (resultCode == Activity.RESULT_OK)
                    mEtHomeAddress.setText(data.getStringExtra("commonInput"));
                break;
            default:
                break;
        }
    }

    /**
     * 设置编辑状态
     * @param isEdit
     */
    private void setEditStatus(boolean isEdit) {
        // Changes only the nine displayed fields and the two switches; medical history, address
        // and avatar keep their colour, and focusability is not touched here.
        if (isEdit) {

            // Black marks a field as editable while in edit mode.
            mEtNickName.setTextColor(Color.BLACK);
            mEtBpThresholdValue.setTextColor(Color.BLACK);
            mEtHeartRateThresholdValue.setTextColor(Color.BLACK);
            mEtHeight.setTextColor(Color.BLACK);
            mEtWeight.setTextColor(Color.BLACK);
            mEtGender.setTextColor(Color.BLACK);
            mEtBirthday.setTextColor(Color.BLACK);
            mEtBloodType.setTextColor(Color.BLACK);
            mEtPhoneNo.setTextColor(Color.BLACK);


            // The switches are the only controls that become usable at once; text fields still
            // need a tap to become focusable.
            mSbRestrictFlg.setEnabled(true);
            mSbFallFlg.setEnabled(true);
        } else {
            // View mode shows the same nine fields in the fixed 0xffaaaaaa colour and locks both
            // switches again.
            mEtNickName.setTextColor(0xffaaaaaa);
            mEtBpThresholdValue.setTextColor(0xffaaaaaa);
            mEtHeartRateThresholdValue.setTextColor(0xffaaaaaa);
            mEtHeight.setTextColor(0xffaaaaaa);
            mEtWeight.setTextColor(0xffaaaaaa);
            mEtPhoneNo.setTextColor(0xffaaaaaa);
            mEtGender.setTextColor(0xffaaaaaa);
            mEtBirthday.setTextColor(0xffaaaaaa);
            mEtBloodType.setTextColor(0xffaaaaaa);

            mSbRestrictFlg.setEnabled(false);
            mSbFallFlg.setEnabled(false);
        }
    }

    /**
     * 设置焦点
     * @param isFocus
     */
    private void setFocusStatus(boolean isFocus) {

        // Sets focusability on the nine typed or picked fields, which keeps taps reaching onClick
        // instead of focusing the field directly.
        mEtNickName.setFocusable(isFocus);
        mEtBpThresholdValue.setFocusable(isFocus);
        mEtHeartRateThresholdValue.setFocusable(isFocus);
        mEtHeight.setFocusable(isFocus);
        mEtWeight.setFocusable(isFocus);
        mEtPhoneNo.setFocusable(isFocus);
        mEtGender.setFocusable(isFocus);
        mEtBirthday.setFocusable(isFocus);
        mEtBloodType.setFocusable(isFocus);
    }
}
