/*
 * Shows a fixed contact layout; the title bar gets the about_us text but is then hidden, and the
 * click and touch handlers take no action.
 */
package com.alrirel.zhikang.activity.mine;

import android.view.MotionEvent;
import android.view.View;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.about_us)).setVisibility(View.GONE);

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true marks every touch delivered here as consumed.
        return true;
    }
}
