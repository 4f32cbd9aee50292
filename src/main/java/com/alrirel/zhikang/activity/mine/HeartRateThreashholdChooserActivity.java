/*
 * Lets the user pick low and high heart rate thresholds on two PickerView wheels and returns them
 * to the caller. init fills both wheels with "50" to "199", preselects entries from the "low",
 * "high" and "standardLow" extras or from defaults, and records each wheel's later selection.
 * Confirm returns both values as strings. Cancel, and any touch the views leave unhandled, close
 * without a result, with a slide-down exit animation.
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

/**
 * 心率阈值选择
*/
public class HeartRateThreashholdChooserActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.low_threshold)
    PickerView mPvLowThreshold;
    @BindView(R.id.high_threshold)
    PickerView mPvhighThreshold;
    @BindView(R.id.layout_d_wheel)
    LinearLayout mLayoutDoubleWheel;
    @BindView(R.id.low_threshold_title)
    TextView mThresholdTitle;
    @BindView(R.id.threshold_button_cancel)
    TextView mThresholdButtonCancel;
    @BindView(R.id.threshold_button_confirm)
    TextView mThresholdButtonConfirm;

    /**
     * Both lists hold the same 150 entries, "50" at index 0 through "199" at index 149.
     */
    List<String> low = new ArrayList<>();
    List<String> high = new ArrayList<>();

    /**
     * Last text reported by each wheel; stays null until that wheel's listener fires.
     */
    private String temp_low;
    private String temp_high;

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();

        getTitleBar().setVisibility(View.GONE);
        mThresholdButtonConfirm.setOnClickListener(this);
        mThresholdButtonCancel.setOnClickListener(this);
        mLayoutDoubleWheel.setOnClickListener(this);

        mThresholdTitle.setText(R.string.term_setting_heartrate_title);
        for (int i = 50; i < 200; i++) {
            low.add(i + "");
        }
        for (int i = 50; i < 200; i++) {
            high.add(i + "");
        }

        mPvLowThreshold.setData(low);
        mPvhighThreshold.setData(high);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            highValue = bundle.getInt("high");
            lowValue = bundle.getInt("low");
            int standardLow = bundle.getInt("standardLow");
            // Out-of-range values, past the wheel's last entry 199, fall back to 70 low and 90
            // high.
            if (lowValue < 50 || lowValue > 199) {
                lowValue = 70;
            }
            if (highValue < 50 || highValue > 199) {
                highValue = 90;
            }
            // Wheel index is value minus standardLow, e.g. low 75 with standardLow 50 selects
            // index 25, which is "75"; if standardLow is absent, getInt gives 0 and the index is
            // the raw value.
            mPvLowThreshold.setSelected(lowValue - standardLow);
            mPvhighThreshold.setSelected(highValue - standardLow);
        } else {
            // Without extras, index 20 is "70" and index 70 is "120", matching these defaults.
            lowValue = 70;
            highValue = 120;
            mPvLowThreshold.setSelected(20);
            mPvhighThreshold.setSelected(70);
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

    /**
     * Starting values chosen in init; confirm falls back to them for any wheel that never reported
     * a selection.
     */
    int highValue;
    int lowValue;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.threshold_button_cancel:
                Log.i("DebugLog", "cancel fish" + temp_low);
                finish();
                break;
            case R.id.threshold_button_confirm:
                // E.g. with no extras, moving only the high wheel to "130" returns low_value "70"
                // and high_value "130".
                if (temp_low == null) {
                    temp_low = lowValue + "";
                }
                if (temp_high == null) {
                    temp_high = highValue + "";
                }
                if (temp_low == null && temp_high == null) {
                    break;
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    Log.i("DebugLog", "temp_low" + temp_low);
                    Log.i("DebugLog", "temp_high" + temp_high);
                    // Values go back as strings under low_value and high_value, not as ints.
                    bundle.putString("low_value", temp_low);
                    bundle.putString("high_value", temp_high);
                    intent.putExtras(bundle);

                    this.setResult(RESULT_OK, intent);
                    Log.i("DebugLog", "confirm fish" + temp_low);
                    finish();
                }
                break;
            default:
                break;

        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returns false so the touch stays unconsumed.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
