/*
 * Connects the fragment's seven view fields to the views with matching ids in its layout, and
 * unbind sets them back to null. Binding happens once on the UI thread, and unbind can succeed
 * only once after it.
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

public class BsHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as cleared.
   */
  private BsHistoryFragment target;

  @UiThread
  public BsHistoryFragment_ViewBinding(BsHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, and the quoted
    // text names the field in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlCharts = Utils.findRequiredViewAsType(source, R.id.rlChart, "field 'rlCharts'", RelativeLayout.class);
    target.tvBsMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_bs_max_value, "field 'tvBsMaxValue'", TextView.class);
    target.tvBsAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_bs_avg_value, "field 'tvBsAvgValue'", TextView.class);
    target.tvBsLowValue = Utils.findRequiredViewAsType(source, R.id.tv_bs_low_value, "field 'tvBsLowValue'", TextView.class);
    target.ivHealthDahy = Utils.findRequiredViewAsType(source, R.id.iv_health_day, "field 'ivHealthDahy'", TextView.class);
    target.ivHealthMonth = Utils.findRequiredViewAsType(source, R.id.iv_health_month, "field 'ivHealthMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BsHistoryFragment target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the fragment stops holding its views.
    target.tvDate = null;
    target.rlCharts = null;
    target.tvBsMaxValue = null;
    target.tvBsAvgValue = null;
    target.tvBsLowValue = null;
    target.ivHealthDahy = null;
    target.ivHealthMonth = null;
  }
}
