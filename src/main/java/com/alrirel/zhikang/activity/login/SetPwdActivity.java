/*
 * Password-setting screen with a password field, a confirmation field and a commit button, and a
 * title bar and status bar in the same colour. Pressing commit only opens PersonInfoActivity.
 */
package com.alrirel.zhikang.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.mine.PersonInfoActivity;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.utils.ActivityUtils;

/**
 * 设置密码
 */

public class SetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound from the layout by id; these fields must stay non-private so the binding can assign
     * them.
     */
    @BindView(R.id.ed_set_pwd)
    EditText mEdSetPwd;
    @BindView(R.id.ed_confirm_pwd)
    EditText mEdConfirmPwd;
    @BindView(R.id.bt_commit)
    Button mBtCommit;

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        mTitleBar = getTitleBar();
        mTitleBar.setTitle(getResources().getString(R.string.set_pwd));
        mTitleBar.setLeftImg(R.drawable.back_white);
        mTitleBar.setBackgroundRes(R.color.color_idcard_bg);
        mTitleBar.setTitleTextColor(R.color.color_white);
        mTitleBar.showBack(null);
        getStateBar().setBackgroundColor(getResources().getColor(R.color.color_idcard_bg));

        initListener();
    }

    private void initListener() {
        mBtCommit.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_set_pwd;
    }

    /**
     * Only the commit button is registered with this listener, so any other id falls through the
     * switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit:
                ActivityUtils.launchActivity(mContext, PersonInfoActivity.class);
                break;
        }
    }
}
