/*
 * Connects TermSettingActivity's ten EditText fields to the views with matching ids, and releases
 * them again. The constructor looks up each view under the given root and assigns it.
 * findRequiredViewAsType fails with an exception if a view is missing or is not an EditText, so
 * the layout must contain all ten ids. unbind clears the same fields and may run only once per
 * binding.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class TermSettingActivity_ViewBinding implements Unbinder {
  private TermSettingActivity target;

  @UiThread
  public TermSettingActivity_ViewBinding(TermSettingActivity target) {
    // Uses the activity window's decor view as the search root, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermSettingActivity_ViewBinding(TermSettingActivity target, View source) {
    this.target = target;

    // Each description string names the field in the exception message if that lookup fails.
    target.mTermSettingLoginId = Utils.findRequiredViewAsType(source, R.id.term_setting_login_id_value, "field 'mTermSettingLoginId'", EditText.class);
    target.mTermSettingNameValue = Utils.findRequiredViewAsType(source, R.id.term_setting_name_value, "field 'mTermSettingNameValue'", EditText.class);
    target.mTermSettingBirthdayValue = Utils.findRequiredViewAsType(source, R.id.term_setting_birthday_value, "field 'mTermSettingBirthdayValue'", EditText.class);
    target.mTermSettingHeightyValue = Utils.findRequiredViewAsType(source, R.id.term_setting_height_value, "field 'mTermSettingHeightyValue'", EditText.class);
    target.mTermSettingWeightyValue = Utils.findRequiredViewAsType(source, R.id.term_setting_weight_value, "field 'mTermSettingWeightyValue'", EditText.class);
    target.mTermSettingSexValue = Utils.findRequiredViewAsType(source, R.id.term_setting_sex_value, "field 'mTermSettingSexValue'", EditText.class);
    target.mTermSettingPhoneNoValue = Utils.findRequiredViewAsType(source, R.id.term_setting_phone_no_value, "field 'mTermSettingPhoneNoValue'", EditText.class);
    target.mTermSettingQrValue = Utils.findRequiredViewAsType(source, R.id.term_setting_qr_value, "field 'mTermSettingQrValue'", EditText.class);
    target.mTermSettingBluetoothValue = Utils.findRequiredViewAsType(source, R.id.term_setting_bluetooth_value, "field 'mTermSettingBluetoothValue'", EditText.class);
    target.mTermSettingVersionValue = Utils.findRequiredViewAsType(source, R.id.term_setting_version_value, "field 'mTermSettingVersionValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermSettingActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are null from this point, so code running after unbind must not touch them.
    target.mTermSettingLoginId = null;
    target.mTermSettingNameValue = null;
    target.mTermSettingBirthdayValue = null;
    target.mTermSettingHeightyValue = null;
    target.mTermSettingWeightyValue = null;
    target.mTermSettingSexValue = null;
    target.mTermSettingPhoneNoValue = null;
    target.mTermSettingQrValue = null;
    target.mTermSettingBluetoothValue = null;
    target.mTermSettingVersionValue = null;
  }
}
