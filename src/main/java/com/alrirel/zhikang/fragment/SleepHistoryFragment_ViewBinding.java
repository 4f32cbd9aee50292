/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and clears them
 * again on unbind. The constructor fills all eight fields from the given source view. unbind nulls
 * the same fields and forgets the target, so it may run only once per binding.
 */
package com.alrirel.zhikang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class SleepHistoryFragment_ViewBinding implements Unbinder {
  private SleepHistoryFragment target;

  @UiThread
  public SleepHistoryFragment_ViewBinding(SleepHistoryFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type; the quoted field name is used
    // in the error if it does not.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlCharts = Utils.findRequiredViewAsType(source, R.id.rlChart, "field 'rlCharts'", RelativeLayout.class);
    target.tvDeepHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_deep_hour, "field 'tvDeepHour'", TextView.class);
    target.tvLightHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_light_hour, "field 'tvLightHour'", TextView.class);
    target.tvDeepMinute = Utils.findRequiredViewAsType(source, R.id.tv_sleep_deep_minute, "field 'tvDeepMinute'", TextView.class);
    target.tvLightMinute = Utils.findRequiredViewAsType(source, R.id.tv_sleep_light_minute, "field 'tvLightMinute'", TextView.class);
    target.ivHealthDahy = Utils.findRequiredViewAsType(source, R.id.iv_health_day, "field 'ivHealthDahy'", TextView.class);
    target.ivHealthMonth = Utils.findRequiredViewAsType(source, R.id.iv_health_month, "field 'ivHealthMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepHistoryFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so the binding no longer holds
    // the fragment.
    this.target = null;

    target.tvDate = null;
    target.rlCharts = null;
    target.tvDeepHour = null;
    target.tvLightHour = null;
    target.tvDeepMinute = null;
    target.tvLightMinute = null;
    target.ivHealthDahy = null;
    target.ivHealthMonth = null;
  }
}
