/*
 * Connects BsHistoryActivity's seven view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. Each lookup throws if the id is missing or the view has another type,
 * naming the field in the message. unbind drops the target first and then nulls every field, so a
 * second call throws IllegalStateException.
 */
package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class BsHistoryActivity_ViewBinding implements Unbinder {
  private BsHistoryActivity target;

  @UiThread
  public BsHistoryActivity_ViewBinding(BsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BsHistoryActivity_ViewBinding(BsHistoryActivity target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlCharts = Utils.findRequiredViewAsType(source, R.id.rlChart, "field 'rlCharts'", RelativeLayout.class);
    target.tvBsMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_bs_max_value, "field 'tvBsMaxValue'", TextView.class);
    target.tvBsAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_bs_avg_value, "field 'tvBsAvgValue'", TextView.class);
    target.tvBsLowValue = Utils.findRequiredViewAsType(source, R.id.tv_bs_low_value, "field 'tvBsLowValue'", TextView.class);
    // ivHealthDahy and ivHealthMonth are looked up as TextView, so these ids must be TextViews in
    // the layout.
    target.ivHealthDahy = Utils.findRequiredViewAsType(source, R.id.iv_health_day, "field 'ivHealthDahy'", TextView.class);
    target.ivHealthMonth = Utils.findRequiredViewAsType(source, R.id.iv_health_month, "field 'ivHealthMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BsHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rlCharts = null;
    target.tvBsMaxValue = null;
    target.tvBsAvgValue = null;
    target.tvBsLowValue = null;
    target.ivHealthDahy = null;
    target.ivHealthMonth = null;
  }
}
