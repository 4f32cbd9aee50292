/*
 * Lets the user change their password. The three fields are read when the next button is tapped,
 * checked locally, and sent through ModifyPasswordModel. The first failed check shows a message
 * and stops. Only input that passes every check reaches the model, whose listener closes the
 * screen on success or shows the returned message on failure.
 */
package com.alrirel.zhikang.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.model.impl.mine.ModifyPasswordModelImpl;
import com.alrirel.zhikang.model.mine.ModifyPasswordModel;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.view.ClearEditText;

/**
 * 修改个人密码
 */

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ed_old_password)
    ClearEditText mEdOldPassword;//密码
    @BindView(R.id.ed_new_password1)
    ClearEditText mEdNewPassword1;//密码
    @BindView(R.id.ed_new_password2)
    ClearEditText mEdNewPassword2;//密码
    @BindView(R.id.bt_next)
    Button mBtNext;

    ModifyPasswordModel mModifyPasswordModel;

    @Override
    protected void init(View view) {

        showSuccessStateLayout();
        // The model is built with this activity and is used only by submit.
        mModifyPasswordModel = new ModifyPasswordModelImpl(this);
        getTitleBar().setTitle(getResources().getString(R.string.term_setting_reset));
        mBtNext.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_next:
                submit();
                break;
            default:
                break;
        }

    }

    private void submit() {

        // The raw text is read, so surrounding spaces stay in the values that are compared and
        // sent.
        String oldPassword =  mEdOldPassword.getText().toString();
        String newPassowrd1 =  mEdNewPassword1.getText().toString();
        String newPassowrd2 =  mEdNewPassword2.getText().toString();

        //请输入旧密码
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(oldPassword)) {
            MessageHelper.showInfo(mContext, "旧密码不能为空");
            return;
        }

        //密码6到20位
        if (TextUtils.getTrimmedLength(newPassowrd1) < 6 || TextUtils.getTrimmedLength(newPassowrd1) > 20) {
            // Reached when the new password's trimmed length is outside 6 to 20 inclusive. For
            // example, "  abc " trims to 3 and is rejected.
            MessageHelper.showInfo(mContext, "密码不可少于6位");
            return;
        }


        //密码不一致
        if (TextUtils.isEmpty(newPassowrd1) || !newPassowrd1.equals(newPassowrd2)) {
            // The two new entries must match character for character, spaces included, so "abcdef"
            // and "abcdef " are rejected.
            MessageHelper.showInfo(mContext, "新密码不能为空，且两次输入密码必须一致");
            return;
        }

        // The result comes back asynchronously through the listener field below.
        mModifyPasswordModel.modifyPassword(oldPassword, newPassowrd1,userId, listener);
    }

    private ModifyPasswordModel.ModifyPasswordListener listener = new ModifyPasswordModel.ModifyPasswordListener() {
        @Override
        public void success() {
            MessageHelper.showInfo(ModifyPasswordActivity.this, "修改密码成功");
            ModifyPasswordActivity.this.finish();
        }

        @Override
        public void faild(String msg) {
            // The screen stays open on failure, so the user can correct the input and submit
            // again.
            MessageHelper.showInfo(mContext, msg);
        }
    };
}
