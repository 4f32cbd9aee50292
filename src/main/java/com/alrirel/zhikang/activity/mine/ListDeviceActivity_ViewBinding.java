/*
 * Wires the button and input of ListDeviceActivity to their layout ids and clears both references
 * again on unbind.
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

public class ListDeviceActivity_ViewBinding implements Unbinder {
  private ListDeviceActivity target;

  @UiThread
  public ListDeviceActivity_ViewBinding(ListDeviceActivity target) {
    // With no root view given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListDeviceActivity_ViewBinding(ListDeviceActivity target, View source) {
    this.target = target;

    target.mBtBindNext = Utils.findRequiredViewAsType(source, R.id.bt_bind_next, "field 'mBtBindNext'", Button.class);
    target.mEdBindDevice = Utils.findRequiredViewAsType(source, R.id.ed_bind_device, "field 'mEdBindDevice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDeviceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtBindNext = null;
    target.mEdBindDevice = null;
  }
}
