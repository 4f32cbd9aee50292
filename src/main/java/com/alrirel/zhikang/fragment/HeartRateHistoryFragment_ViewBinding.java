/*
 * Binds seven views of HeartRateHistoryFragment from a root view by id, and clears them on unbind.
 * Every lookup is required and typed, so a missing id or a wrong view type fails at bind time
 * instead of later.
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

public class HeartRateHistoryFragment_ViewBinding implements Unbinder {
  private HeartRateHistoryFragment target;

  @UiThread
  public HeartRateHistoryFragment_ViewBinding(HeartRateHistoryFragment target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStepsCount = Utils.findRequiredViewAsType(source, R.id.tv_steps_count, "field 'tvStepsCount'", TextView.class);
    // This container uses the id rlChart, unlike the snake-case ids around it.
    target.rlCharts = Utils.findRequiredViewAsType(source, R.id.rlChart, "field 'rlCharts'", RelativeLayout.class);
    target.tvMilegae = Utils.findRequiredViewAsType(source, R.id.tv_milegae, "field 'tvMilegae'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
    // ivHealthDahy and ivHealthMonth are bound as TextView, so iv_health_day and iv_health_month
    // must be text views in the layout.
    target.ivHealthDahy = Utils.findRequiredViewAsType(source, R.id.iv_health_day, "field 'ivHealthDahy'", TextView.class);
    target.ivHealthMonth = Utils.findRequiredViewAsType(source, R.id.iv_health_month, "field 'ivHealthMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateHistoryFragment target = this.target;
    // Guards against a double unbind. target is cleared on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree.
    target.tvDate = null;
    target.tvStepsCount = null;
    target.rlCharts = null;
    target.tvMilegae = null;
    target.tvCalorie = null;
    target.ivHealthDahy = null;
    target.ivHealthMonth = null;
  }
}
