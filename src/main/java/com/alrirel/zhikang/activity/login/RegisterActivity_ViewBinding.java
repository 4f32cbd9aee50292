/*
 * Connects RegisterActivity's annotated view fields to the views with the matching ids, and clears
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * one looks up each id in the given view. A view that is missing or has the wrong type makes
 * binding fail, with the field's name in the error. unbind drops the target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; unbind uses it to detect a repeated call.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", ClearEditText.class);
    target.mEdLoginPassword = Utils.findRequiredViewAsType(source, R.id.ed_login_password, "field 'mEdLoginPassword'", ClearEditText.class);
    target.mLoginCheckbox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'mLoginCheckbox'", CheckBox.class);
    target.mRead = Utils.findRequiredViewAsType(source, R.id.read, "field 'mRead'", TextView.class);
    target.mBtNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'mBtNext'", Button.class);
    target.mBtSmsCode = Utils.findRequiredViewAsType(source, R.id.bt_sms_code, "field 'mBtSmsCode'", Button.class);
    target.mEdSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'mEdSmsCode'", ClearEditText.class);
    target.mTvDeal = Utils.findRequiredViewAsType(source, R.id.register_deal, "field 'mTvDeal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdPhone = null;
    target.mEdLoginPassword = null;
    target.mLoginCheckbox = null;
    target.mRead = null;
    target.mBtNext = null;
    target.mBtSmsCode = null;
    target.mEdSmsCode = null;
    target.mTvDeal = null;
  }
}
