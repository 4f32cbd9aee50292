/*
 * Connects the fragment's ten view fields to the views found by id in its layout, and unbind sets
 * them back to null. The constructor runs on the UI thread, and unbind may be called only once
 * after it.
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

public class BloodHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second call is detected.
   */
  private BloodHistoryFragment target;

  @UiThread
  public BloodHistoryFragment_ViewBinding(BloodHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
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
    BloodHistoryFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment no longer holds its views.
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
