/*
 * Connects the ten view fields of BloodHistoryActivity to views in its layout and clears them
 * again on unbind.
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

public class BloodHistoryActivity_ViewBinding implements Unbinder {
  private BloodHistoryActivity target;

  @UiThread
  public BloodHistoryActivity_ViewBinding(BloodHistoryActivity target) {
    // Without an explicit root, the lookup searches the activity window's whole decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodHistoryActivity_ViewBinding(BloodHistoryActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and checks its type, and throws with the field named if the
    // layout lacks it. A renamed id therefore fails at bind time rather than at first use.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlCharts = Utils.findRequiredViewAsType(source, R.id.rlChart, "field 'rlCharts'", RelativeLayout.class);
    target.tvStepsCount = Utils.findRequiredViewAsType(source, R.id.tv_steps_count, "field 'tvStepsCount'", TextView.class);
    target.tvMilegae = Utils.findRequiredViewAsType(source, R.id.tv_milegae, "field 'tvMilegae'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
    target.ivHealthDahy = Utils.findRequiredViewAsType(source, R.id.iv_health_day, "field 'ivHealthDahy'", TextView.class);
    target.ivHealthMonth = Utils.findRequiredViewAsType(source, R.id.iv_health_month, "field 'ivHealthMonth'", TextView.class);
    target.tvBloodHigh = Utils.findRequiredViewAsType(source, R.id.tv_blood_high, "field 'tvBloodHigh'", TextView.class);
    target.tvBloodAvg = Utils.findRequiredViewAsType(source, R.id.tv_blood_avg, "field 'tvBloodAvg'", TextView.class);
    target.tvBloodLow = Utils.findRequiredViewAsType(source, R.id.tv_blood_low, "field 'tvBloodLow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodHistoryActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; after unbind they read
    // null, so the activity must not touch them.
    target.tvDate = null;
    target.rlCharts = null;
    target.tvStepsCount = null;
    target.tvMilegae = null;
    target.tvCalorie = null;
    target.ivHealthDahy = null;
    target.ivHealthMonth = null;
    target.tvBloodHigh = null;
    target.tvBloodAvg = null;
    target.tvBloodLow = null;
  }
}
