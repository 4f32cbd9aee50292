/*
 * Fills the five view fields of ForgetPwdActivity from its layout and clears them again on unbind.
 */
package com.alrirel.zhikang.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.ClearEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With no root given, views are looked up under the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", ClearEditText.class);
    target.mEdLoginPassword = Utils.findRequiredViewAsType(source, R.id.ed_login_password, "field 'mEdLoginPassword'", ClearEditText.class);
    target.mBtNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'mBtNext'", Button.class);
    target.mBtSmsCode = Utils.findRequiredViewAsType(source, R.id.bt_sms_code, "field 'mBtSmsCode'", Button.class);
    target.mEdSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'mEdSmsCode'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what lets the check above detect repeat calls.
    this.target = null;

    target.mEdPhone = null;
    target.mEdLoginPassword = null;
    target.mBtNext = null;
    target.mBtSmsCode = null;
    target.mEdSmsCode = null;
  }
}
