/*
 * Connects the fragment's seven annotated view fields to views in its inflated layout, and clears
 * them again. The constructor looks up each id in source and casts the view to the field's type;
 * Utils.findRequiredViewAsType fails when a required view is missing or has another type. unbind
 * sets the same fields to null so the fragment no longer holds its views.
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

public class OxHistoryFragment_ViewBinding implements Unbinder {
  private OxHistoryFragment target;

  @UiThread
  public OxHistoryFragment_ViewBinding(OxHistoryFragment target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlCharts = Utils.findRequiredViewAsType(source, R.id.rlChart, "field 'rlCharts'", RelativeLayout.class);
    target.tvOxMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_ox_max_value, "field 'tvOxMaxValue'", TextView.class);
    target.tvOxAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_ox_avg_value, "field 'tvOxAvgValue'", TextView.class);
    target.tvOxLowValue = Utils.findRequiredViewAsType(source, R.id.tv_ox_low_value, "field 'tvOxLowValue'", TextView.class);
    target.ivHealthDahy = Utils.findRequiredViewAsType(source, R.id.iv_health_day, "field 'ivHealthDahy'", TextView.class);
    target.ivHealthMonth = Utils.findRequiredViewAsType(source, R.id.iv_health_month, "field 'ivHealthMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OxHistoryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rlCharts = null;
    target.tvOxMaxValue = null;
    target.tvOxAvgValue = null;
    target.tvOxLowValue = null;
    target.ivHealthDahy = null;
    target.ivHealthMonth = null;
  }
}
