/*
 * Shows a fixed company introduction layout with the title bar hidden; its click and touch
 * handlers do nothing.
 */
package com.alrirel.zhikang.activity.mine;

import android.view.MotionEvent;
import android.view.View;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;

public class CompanyIntroActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {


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
        return R.layout.activity_company_introduction;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // Returning false leaves the touch unconsumed, so normal event handling continues.
        return false;
    }
}
