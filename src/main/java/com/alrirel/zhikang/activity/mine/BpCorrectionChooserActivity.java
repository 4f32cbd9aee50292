/*
 * Lets the user pick a low and a high blood pressure value on two wheels, enter gender and age,
 * and submit them as a correction. init fills both wheels with 35 to 169, places them on the
 * values from the starting extras or on 85 and 120, and records each scroll in temp_low and
 * temp_high. Confirm requires a non-empty gender and age, sets the picked pair as the result, maps
 * the gender to a code and sends the request; the listener closes the screen only on success. On
 * touch release, the gender field opens a wheel dialog and the age field takes focus and opens the
 * keyboard.
 */
package com.alrirel.zhikang.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.model.home.BloodModel;
import com.alrirel.zhikang.model.impl.home.BloodModelImpl;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.view.PickerView;
import com.alrirel.zhikang.view.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BpCorrectionChooserActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.low_threshold)
    PickerView mPvLowThreshold;
    @BindView(R.id.high_threshold)
    PickerView mPvhighThreshold;
    @BindView(R.id.et_correct_gender)
    TextView mEtCorrectGender;
    @BindView(R.id.et_correct_age)
    EditText mEtCorrectAge;
    @BindView(R.id.rl_correct_age)
    RelativeLayout mRlCorrectAge;
    @BindView(R.id.rl_correct_gender)
    RelativeLayout mRlCorrectGender;
    @BindView(R.id.threshold_button_cancel)
    TextView mThresholdButtonCancel;
    @BindView(R.id.threshold_button_confirm)
    TextView mThresholdButtonConfirm;
    @BindView(R.id.low_threshold_title)
    TextView mThresholdTitle;
    @BindView(R.id.layout_d_wheel)
    LinearLayout mLayoutDoubleWheel;
    /**
     * Filled in init with "35" through "169", so index i holds the value 35 + i.
     */
    List<String> low;
    List<String> high;
    /**
     * Stay null until a picker is scrolled; confirm then falls back to the starting values.
     */
    private String temp_high;
    private String temp_low;
    /**
     * Starting values from the extras, or the 85/120 fallback; confirm sends these for any wheel
     * that was not scrolled.
     */
    int lowValue;
    int highValue;
    /**
     * Passed-in gender and age text, copied into the fields; confirm reads the fields, not these.
     */
    String gender;
    String age;
    BloodModel mBloodModel;
    /**
     * Assigned only when the age field or its row is released.
     */
    InputMethodManager inputManager;

    public BpCorrectionChooserActivity() {
        low = new ArrayList<>();
        high = new ArrayList<>();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setVisibility(View.GONE);

        mThresholdButtonCancel.setOnClickListener(this);
        mThresholdButtonConfirm.setOnClickListener(this);

        mEtCorrectGender.setOnClickListener(this);
        mEtCorrectGender.setOnTouchListener(this);

        mRlCorrectGender.setOnClickListener(this);
        mRlCorrectGender.setOnTouchListener(this);

        mEtCorrectAge.setOnClickListener(this);
        mEtCorrectAge.setOnTouchListener(this);

        mRlCorrectAge.setOnClickListener(this);
        mRlCorrectAge.setOnTouchListener(this);

        // Panning keeps the focused age field visible when the keyboard opens, instead of resizing
        // the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mLayoutDoubleWheel.setOnClickListener(this);
        mThresholdTitle.setText(R.string.term_setting_blood_title);

        // 创建对象
        mBloodModel = new BloodModelImpl(getActivity());
        // This gives 135 entries, 35 through 169 inclusive, which matches the range check below.
        for (int i = 35; i < 170; i++) {
            low.add(i + "");
        }

        for (int i = 35; i < 170; i++) {
            high.add(i + "");
        }

        mPvLowThreshold.setData(low);
        mPvhighThreshold.setData(high);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing int keys read as 0 and are replaced by the fallback below; missing strings
            // stay null and show as empty text.
            highValue = extras.getInt("high");
            lowValue = extras.getInt("low");
            age = extras.getString("age");
            gender = extras.getString("gender");

            int standLow = extras.getInt("standardLow");

            // Out of range values, past the last entry 169, fall back to 85 and 120.
            if (lowValue < 35 || lowValue > 169) {
                lowValue = 85;
            }

            if (highValue < 35 || highValue > 169) {
                highValue = 120;
            }

            mEtCorrectGender.setText(gender);
            mEtCorrectAge.setText(age);

            // The wheel index is the value minus standardLow, so it lines up only when standardLow
            // is the first list value. With 35, a low of 85 gives index 50.
            mPvLowThreshold.setSelected(lowValue - standLow);
            mPvhighThreshold.setSelected(highValue - standLow);
        } else {
            // With no extras, indices 50 and 85 show 85 and 120, which confirm sends if the
            // wheels are not moved.
            lowValue = 85;
            highValue = 120;
            mPvLowThreshold.setSelected(50);
            mPvhighThreshold.setSelected(85);
            mEtCorrectGender.setText("");
            mEtCorrectAge.setText("");
        }

        mPvLowThreshold.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                temp_low = text;
            }
        });
        mPvhighThreshold.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                temp_high = text;
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.layout_d_wheel_view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.threshold_button_cancel:
                finish();
                break;
            case R.id.threshold_button_confirm:
                // 滚轮未滑动时使用传入的初始值
                if (temp_low == null) {
                    temp_low = lowValue + "";
                }
                if (temp_high == null) {
                    temp_high = highValue + "";
                }
                // Gender is checked before age, so when both are empty only the gender prompt
                // appears.
                if (mEtCorrectGender.getText().toString() != null && !"".equals(mEtCorrectGender.getText().toString())) {
                    if (mEtCorrectAge.getText().toString() != null && !"".equals(mEtCorrectAge.getText().toString())) {
                        if (temp_low != null || temp_high != null) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("low_value", temp_low);
                            bundle.putString("high_value", temp_high);
                            intent.putExtras(bundle);
                            // The result is set before the request; the screen closes when the
                            // server has stored the correction (see the listener).
                            setResult(RESULT_OK, intent);

                            // Only the two listed labels map to a code, "1" or "0"; any other text
                            // sends a null sex.
                            String sex = null;
                            if ("男".equals(mEtCorrectGender.getText().toString())) {
                                sex = "1";
                            }
                            if ("女".equals(mEtCorrectGender.getText().toString())) {
                                sex = "0";
                            }
                            // 调用血压校准
                            mBloodModel.bloodPressureVerify(userId, temp_low, temp_high, mEtCorrectAge.getText().toString(), sex, mBloodPressureVerifyListener);
                        }
                    } else {
                        MessageHelper.showInfo(mContext, "请输入年龄！");
                    }
                } else {
                    MessageHelper.showInfo(mContext, "请输入性别！");
                }
                break;
        }
    }

    /**
     * Touches that no view consumes reach here, so tapping outside the content closes the screen
     * the same way cancel does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("DebugLog", "touch fish");
        finish();
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On release, the tapped view's action runs and false leaves the event to the view's own
        // handling. Every other action returns true and is consumed here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.et_correct_gender:
                    case R.id.rl_correct_gender:
                        // Inflated without a parent because the dialog hosts the view.
                        final View outerView = LayoutInflater.from(BpCorrectionChooserActivity.this).inflate(R.layout.layout_wheel_view, null);
                        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                        wv.setOffset(1);
                        wv.setItems(Arrays.asList(getResources().getStringArray(R.array.term_setting_sex_opt)));
                        wv.setSeletion(0);
                        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

                        });
                        // The gender field changes only when the positive button is pressed;
                        // dismissing the dialog keeps the old text.
                        new AlertDialog.Builder(BpCorrectionChooserActivity.this).setTitle("请选择性别").setView(outerView)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mEtCorrectGender.setText(wv.getSeletedItem());
                                    }
                                }).show();
                        break;
                    case R.id.et_correct_age:
                    case R.id.rl_correct_age:
                        // Focus is requested both ways and the cursor moves to the end before the
                        // keyboard is asked for, so typing appends to the current age.
                        mEtCorrectAge.setFocusable(true);
                        mEtCorrectAge.setFocusableInTouchMode(true);
                        mEtCorrectAge.requestFocus();
                        mEtCorrectAge.requestFocusFromTouch();
                        mEtCorrectAge.setSelection(mEtCorrectAge.getText().length());

                        inputManager = (InputMethodManager) mEtCorrectAge.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mEtCorrectAge, 0);
                        break;
                }
                return false;
        }
        return true;
    }

    /**
     * Cancel, an outside touch and a successful correction all close through here, so each uses no
     * enter animation and the push-bottom exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }


    /**
     * Both outcomes restore the normal layout; success closes the screen, so the caller reloads
     * only after the correction is stored.
     */
    BloodModel.BloodPressureVerifyListener mBloodPressureVerifyListener = new BloodModel.BloodPressureVerifyListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), "血压校准成功！");
            finish();
        }

        @Override
        public void failed(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), msg);
        }
    };
}
