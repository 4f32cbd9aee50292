/*
 * Shows the activity_term_setting_sex_opt layout with the title bar hidden. No listeners are
 * registered, onClick is empty and onTouch consumes nothing, so the page only displays its layout.
 */
package com.alrirel.zhikang.activity.mine;

import android.view.MotionEvent;
import android.view.View;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;

public class SexOptionActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_term_setting_sex_opt;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
