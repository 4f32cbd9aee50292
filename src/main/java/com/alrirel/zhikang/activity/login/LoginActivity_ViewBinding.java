package com.alrirel.zhikang.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mEdAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'mEdAccount'", ClearEditText.class);
    target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'mEdPassword'", ClearEditText.class);
    target.mLoginCheckbox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'mLoginCheckbox'", CheckBox.class);
    target.mTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    target.mBtLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'mBtLogin'", Button.class);
    target.mTvFastRegister = Utils.findRequiredViewAsType(source, R.id.bt_fast_register, "field 'mTvFastRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdAccount = null;
    target.mEdPassword = null;
    target.mLoginCheckbox = null;
    target.mTvForgetPwd = null;
    target.mBtLogin = null;
    target.mTvFastRegister = null;
  }
}
