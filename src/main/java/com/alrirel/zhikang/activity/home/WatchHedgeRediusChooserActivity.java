/*
 * Lets the user pick a watch safe-area radius from twelve fixed values, preselects the value
 * passed in the "radius" int extra, and returns the choice as a "radius" string extra with
 * RESULT_OK. init fills the picker and sets the starting row, the picker's listener records each
 * scrolled value in temp_raduis, and onClick turns that value, or the incoming radius, into the
 * result. Every exit, whether cancel, confirm or a touch that reaches the activity itself, goes
 * through finish, which plays the slide-down exit animation.
 */
package com.alrirel.zhikang.activity.home;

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

public class WatchHedgeRediusChooserActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.hedge_radius)
    PickerView mPvHedgeRadius;
    @BindView(R.id.layout_s_wheel)
    LinearLayout mLayoutSingleWheel;
    @BindView(R.id.hedge_radius_title)
    TextView mHedgeRadiusTitle;
    @BindView(R.id.hedge_radius_button_cancel)
    TextView mhedgeRadiusButtonCancel;
    @BindView(R.id.hedge_radius_button_confirm)
    TextView mhedgeRaduisButtonConfirm;

    /**
     * Last value reported by the picker; stays null until the picker reports a selection, which
     * sends confirm down its fallback branch.
     */
    private String temp_raduis;

    /**
     * Radius from the "radius" extra; Bundle.getInt gives 0 when the key is absent, and confirm
     * treats 0 as "none given".
     */
    int circleRadius = 0;

    @Override
    protected void initData() {

    }


    /**
     * Picker entries in display order; the indexes passed to setSelected are positions in this
     * list.
     */
    List<String> radius = new ArrayList<String>();

    @Override
    protected void init(View view) {
        int id;
        showSuccessStateLayout();
        getTitleBar().setVisibility(View.GONE);
        mhedgeRadiusButtonCancel.setOnClickListener(this);
        mhedgeRaduisButtonConfirm.setOnClickListener(this);
        mLayoutSingleWheel.setOnClickListener(this);
        mHedgeRadiusTitle.setText("请选择半径");
        // Appends "00" to 3 through 10, giving "300" to "1000" at indexes 0 to 7; for example i =
        // 7 gives "700" at index 4.
        for (int i=3;i<=10;i++){
            radius.add(i+"00");
        }
        // The four larger steps take indexes 8 to 11.
        radius.add("2000");
        radius.add("3000");
        radius.add("4000");
        radius.add("5000");
        Bundle extras = getIntent().getExtras();
        // Data is set before any setSelected call, because the selection is an index into this
        // list.
        mPvHedgeRadius.setData(radius);
        if (extras != null) {
            circleRadius = extras.getInt("radius");
            // Out-of-range values select index 4 ("700"), the same row as when no extras arrive.
            if (circleRadius < 300 || circleRadius > 5000) {
                mPvHedgeRadius.setSelected(4);
            } else {
                // Maps each listed value to its list index; an in-range value missing from the
                // list, such as 1500, falls to default and also selects "700".
                switch (circleRadius) {
                    case 300:
                        id = 0;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 400:
                        id = 1;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 500:
                        id = 2;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 600:
                        id = 3;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 700:
                        id = 4;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 800:
                        id = 5;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 900:
                        id = 6;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 1000:
                        id = 7;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 2000:
                        id = 8;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 3000:
                        id = 9;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 4000:
                        id = 10;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    case 5000:
                        id = 11;
                        mPvHedgeRadius.setSelected(id);
                        break;
                    default:
                        id = 4;
                        mPvHedgeRadius.setSelected(id);
                        break;
                }
            }
        }else {
            mPvHedgeRadius.setSelected(4);
        }

        // Only records the text; nothing is returned until confirm is pressed.
        mPvHedgeRadius.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                temp_raduis = text;
            }

        });

    }


    @Override
    protected int getViewId() {
        return R.layout.layout_s_wheel_view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hedge_radius_button_cancel:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                Log.i("DebugLog", "cancel fish" + temp_raduis);
                finish();
                break;
            case R.id.hedge_radius_button_confirm:
                // Returns the picked string unchanged, e.g. "2000".
                if (temp_raduis != null ) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("radius", temp_raduis);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Nothing picked: return the incoming radius, or 700 if none was given
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The incoming value is returned even if the picker showed a different row: an
                    // extra of 6000 displays "700" but confirms as "6000".
                    if (circleRadius == 0){
                        bundle.putString("radius","700");
                    }else {
                        bundle.putString("radius", String.valueOf(circleRadius));
                    }
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Activity.onTouchEvent only receives touches no view consumed, so any such touch closes the
     * screen without a result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        return true;
    }

    /**
     * 0 gives no enter animation to the screen being revealed, while push_bottom_out animates this
     * one leaving.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

}
