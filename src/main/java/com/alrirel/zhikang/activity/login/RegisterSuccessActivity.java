/*
 * Confirmation screen shown after registration. It gives the title bar and status bar the same
 * colour and sends the user to MainActivity from the button, the title bar's left icon or the back
 * key. Both clicks share one listener that switches on the view id.
 */
package com.alrirel.zhikang.activity.login;

import android.view.View;
import android.widget.Button;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.utils.ActivityUtils;

/**
 * 注册成功页面
 */

public class RegisterSuccessActivity extends BaseActivity {


    private Button openAccount;

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        initTitleBar();
        initView();
    }

    private void initView() {
        openAccount = (Button) findViewById(R.id.go_open_an_account);
        openAccount.setOnClickListener(onClickListener);
    }

    private void initTitleBar() {
        mTitleBar = getTitleBar();
        getStateBar().setBackgroundColor(getResources().getColor(R.color.color_idcard_bg));
        mTitleBar.setBackgroundRes(R.color.color_idcard_bg);
        mTitleBar.setTitle(getResources().getString(R.string.register_success_title));
        mTitleBar.setTitleTextColor(R.color.white);
        mTitleBar.showBack(getResources().getString(R.string.close_back_key));
        mTitleBar.setLeftImg(R.drawable.back_white);
        // The icon is looked up inside the title bar, and its id must be iv_left for the shared
        // listener's switch to match it.
        mTitleBar.findViewById(R.id.iv_left).setOnClickListener(onClickListener);

    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.go_open_an_account:
                    ActivityUtils.launchActivity(RegisterSuccessActivity.this, MainActivity.class);
                    break;
                case R.id.iv_left:
                    ActivityUtils.launchActivity(RegisterSuccessActivity.this, MainActivity.class);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Launches MainActivity first and then lets the default back handling finish this screen, so
     * the back key leads to the main screen.
     */
    @Override
    public void onBackPressed() {
        ActivityUtils.launchActivity(this, MainActivity.class);
        super.onBackPressed();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_register_success;
    }
}
