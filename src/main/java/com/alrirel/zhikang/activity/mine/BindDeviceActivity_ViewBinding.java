/*
 * Looks up BindDeviceActivity's button and input by id and assigns them to its fields, then clears
 * them again in unbind. findRequiredViewAsType fails when a view is missing or has another type,
 * and it names the field in its message.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    // With no source view given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target, View source) {
    this.target = target;

    target.mBtBindNext = Utils.findRequiredViewAsType(source, R.id.bt_bind_next, "field 'mBtBindNext'", Button.class);
    target.mEdBindDevice = Utils.findRequiredViewAsType(source, R.id.ed_bind_device, "field 'mEdBindDevice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtBindNext = null;
    target.mEdBindDevice = null;
  }
}
