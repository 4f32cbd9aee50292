/*
 * Assigns six views of BindDeviceInputActivity by id: the save button and the name, birthday,
 * height, weight and sex inputs. unbind sets them back to null. Each lookup checks that the view
 * exists and has the expected type, and names the field if not. The one-argument constructor uses
 * the window's decor view as the search root. unbind may run only once: a second call finds target
 * null and throws IllegalStateException.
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

public class BindDeviceInputActivity_ViewBinding implements Unbinder {
  private BindDeviceInputActivity target;

  @UiThread
  public BindDeviceInputActivity_ViewBinding(BindDeviceInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceInputActivity_ViewBinding(BindDeviceInputActivity target, View source) {
    this.target = target;

    target.mBtBindSave = Utils.findRequiredViewAsType(source, R.id.bt_bind_save, "field 'mBtBindSave'", Button.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.term_setting_name_value, "field 'mEdName'", EditText.class);
    target.mEdBirthday = Utils.findRequiredViewAsType(source, R.id.term_setting_birthday_value, "field 'mEdBirthday'", EditText.class);
    target.mEdHeight = Utils.findRequiredViewAsType(source, R.id.term_setting_height_value, "field 'mEdHeight'", EditText.class);
    target.mEdWeight = Utils.findRequiredViewAsType(source, R.id.term_setting_weight_value, "field 'mEdWeight'", EditText.class);
    target.mEdSex = Utils.findRequiredViewAsType(source, R.id.term_setting_sex_value, "field 'mEdSex'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every one of these fields is null, so the activity must not touch them again.
    target.mBtBindSave = null;
    target.mEdName = null;
    target.mEdBirthday = null;
    target.mEdHeight = null;
    target.mEdWeight = null;
    target.mEdSex = null;
  }
}
