/*
 * A static about-us page: it inflates activity_about_us_new, shows the success state with a
 * visible title bar and attaches no listeners, and its onClick and onTouch do nothing.
 */
package com.alrirel.zhikang.activity.mine;

import android.view.MotionEvent;
import android.view.View;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;

public class AboutUsSimpleActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.about_us)).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_about_us_new;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
