/*
 * Binds the views behind OxHistoryActivity's @BindView fields by id, and clears them again. The
 * one-argument constructor looks the views up in the activity window's decor view. The
 * two-argument one finds each id in the given view and fails if a view is missing or of another
 * type. unbind drops the target and sets every field back to null.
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

public class OxHistoryActivity_ViewBinding implements Unbinder {
  private OxHistoryActivity target;

  @UiThread
  public OxHistoryActivity_ViewBinding(OxHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OxHistoryActivity_ViewBinding(OxHistoryActivity target, View source) {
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
    OxHistoryActivity target = this.target;
    // A second unbind call lands here, because target is set to null before the fields are
    // cleared.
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
