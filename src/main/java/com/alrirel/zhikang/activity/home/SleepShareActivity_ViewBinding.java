/*
 * Connects SleepShareActivity's annotated view fields to views in its layout and later releases
 * them. Each of the eight fields is found by id under a source view and cast to its declared type.
 * unbind sets the same fields back to null and may run only once for a given binding.
 */
package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class SleepShareActivity_ViewBinding implements Unbinder {
  private SleepShareActivity target;

  @UiThread
  public SleepShareActivity_ViewBinding(SleepShareActivity target) {
    // The window's decor view is the lookup root, so the content layout must already be in place
    // for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepShareActivity_ViewBinding(SleepShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // a different type, so a successful constructor leaves every field set.
    target.tvShareDateData = Utils.findRequiredViewAsType(source, R.id.tv_share_date_data, "field 'tvShareDateData'", TextView.class);
    target.tvSleepDeepHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_deep_hour, "field 'tvSleepDeepHour'", TextView.class);
    target.tvSleepDeepMinute = Utils.findRequiredViewAsType(source, R.id.tv_sleep_deep_minute, "field 'tvSleepDeepMinute'", TextView.class);
    target.tvSleepLightHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_light_hour, "field 'tvSleepLightHour'", TextView.class);
    target.tvSleepLightMinute = Utils.findRequiredViewAsType(source, R.id.tv_sleep_light_minute, "field 'tvSleepLightMinute'", TextView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.etAvtor = Utils.findRequiredViewAsType(source, R.id.et_bs_user_info_avator, "field 'etAvtor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepShareActivity target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeat call fails the check above instead of
    // running again.
    this.target = null;

    target.tvShareDateData = null;
    target.tvSleepDeepHour = null;
    target.tvSleepDeepMinute = null;
    target.tvSleepLightHour = null;
    target.tvSleepLightMinute = null;
    target.tvShareName = null;
    target.btnShare = null;
    target.etAvtor = null;
  }
}
