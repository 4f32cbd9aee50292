/*
 * Shows the confirmation screen after a password reset and sends the user on to the login screen.
 */
package com.alrirel.zhikang.activity.login;

import android.view.View;
import android.widget.Button;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.utils.ActivityUtils;

/**
 * 修改用户信息成功提示
 */

public class ForgetPwdSuccessActivity extends BaseActivity{
    private Button openAccount;

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        // Shows the content state, tints the status bar and wires the single button.
        showSuccessStateLayout();
        initTitleBar();
        initView();
    }

    private void initView() {
        openAccount = (Button) findViewById(R.id.go_open_an_account);
        openAccount.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The button id and the title bar back id both lead to the login screen; any other id
            // does nothing.
            switch (view.getId()) {

                case R.id.go_open_an_account://马上开户
                    ActivityUtils.launchActivity(ForgetPwdSuccessActivity.this,LoginActivity.class);
                    break;
                case R.id.iv_left:
                    ActivityUtils.launchActivity(ForgetPwdSuccessActivity.this,LoginActivity.class);
                    break;
            }
        }
    };

    private void initTitleBar() {
        // Colors only the status bar area above the content.
        getStateBar().setBackgroundColor(getResources().getColor(R.color.color_idcard_bg));
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_forget_pwd_success;
    }
}
