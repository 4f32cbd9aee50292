/*
 * Connects BloodVerifyActivity's two EditText fields to the views with the low and high pressure
 * ids, searching the window's decor view unless another root is given. A missing or wrongly typed
 * view throws during construction. unbind clears both fields and the stored target.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class BloodVerifyActivity_ViewBinding implements Unbinder {
  private BloodVerifyActivity target;

  @UiThread
  public BloodVerifyActivity_ViewBinding(BloodVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodVerifyActivity_ViewBinding(BloodVerifyActivity target, View source) {
    this.target = target;

    target.etBloodLow = Utils.findRequiredViewAsType(source, R.id.et_blood_pressure_low, "field 'etBloodLow'", EditText.class);
    target.etBloodHigh = Utils.findRequiredViewAsType(source, R.id.et_blood_pressure_high, "field 'etBloodHigh'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodVerifyActivity target = this.target;
    // Because target is cleared below, a second unbind call throws here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBloodLow = null;
    target.etBloodHigh = null;
  }
}
