/*
 * Lets the user choose a low and a high blood pressure threshold on two wheels and returns them to
 * the caller. init fills both wheels with 35 to 169, selects the passed-in values or 85 and 120,
 * and stores each scroll. Confirm returns the picked pair as "low_value" and "high_value" strings
 * with RESULT_OK, using the starting value for any wheel that was not touched, and closes. Cancel,
 * confirm and a touch no view consumes all close through finish, which plays the push-bottom exit.
 */
package com.alrirel.zhikang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class BpThreshholdChooserActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.low_threshold)
    PickerView mPvLowThreshold;
    @BindView(R.id.high_threshold)
    PickerView mPvhighThreshold;
    @BindView(R.id.threshold_button_cancel)
    TextView mThresholdButtonCancel;
    @BindView(R.id.threshold_button_confirm)
    TextView mThresholdButtonConfirm;
    @BindView(R.id.low_threshold_title)
    TextView mThresholdTitle;
    @BindView(R.id.layout_d_wheel)
    LinearLayout mLayoutDoubleWheel;
    /**
     * Filled in init with "35" through "169", so index i holds 35 + i.
     */
    List<String> low;
    List<String> high;
    /**
     * Stay null until a picker is scrolled; confirm then falls back to the starting values.
     */
    private String temp_high;
    private String temp_low;
    /**
     * Starting values, used by confirm for any wheel that was not scrolled.
     */
    int lowValue;
    int highValue;

    public BpThreshholdChooserActivity() {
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

        mLayoutDoubleWheel.setOnClickListener(this);
        mThresholdTitle.setText(R.string.term_setting_bp_title);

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
            // Missing keys read as 0, which the range checks below replace with the fallback.
            highValue = extras.getInt("high");
            lowValue = extras.getInt("low");

            int standLow = extras.getInt("standardLow");

            // Out of range values, past the last entry 169, fall back to 85 and 120.
            if (lowValue < 35 || lowValue > 169) {
                lowValue = 85;
            }

            if (highValue < 35 || highValue > 169) {
                highValue = 120;
            }

            // The index is the value minus standardLow, so with 35 a high of 120 selects index 85.
            mPvLowThreshold.setSelected(lowValue - standLow);
            mPvhighThreshold.setSelected(highValue - standLow);
        } else {
            // With no extras, indices 50 and 85 show 85 and 120, the fallback values.
            lowValue = 85;
            highValue = 120;
            mPvLowThreshold.setSelected(50);
            mPvhighThreshold.setSelected(85);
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
                if (temp_low != null || temp_high != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("low_value", temp_low);
                    bundle.putString("high_value", temp_high);
                    intent.putExtras(bundle);
                    // Both extras are strings, so the caller must parse them; an unscrolled wheel
                    // sends its starting value, for example "85".
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Closes the screen on any touch that no view consumed, without setting a result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("DebugLog", "touch fish");
        finish();
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false for every action, so no event is consumed here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            default:
                return false;
        }
    }

    /**
     * The override gives every close path the same animation: no enter animation, and the
     * push-bottom exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
