/*
 * ButterKnife binding for WeeksReportInfoActivity. The constructor looks up each of the eight
 * annotated views by id in a root view and stores it in the matching activity field. unbind later
 * clears those fields and drops the activity reference.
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

public class WeeksReportInfoActivity_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private WeeksReportInfoActivity target;
  
  @UiThread
  public WeeksReportInfoActivity_ViewBinding(WeeksReportInfoActivity target)
  {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // inflated window.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public WeeksReportInfoActivity_ViewBinding(WeeksReportInfoActivity target, View source)
  {
    this.target = target;
    // Each lookup is required: a missing id or a view of another type makes binding fail. The
    // quoted field name is used in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlChartsSteps = Utils.findRequiredViewAsType(source, R.id.rlChart_steps, "field 'rlChartsSteps'", RelativeLayout.class);
    target.rlChartsSleeps = Utils.findRequiredViewAsType(source, R.id.rlChart_sleeps, "field 'rlChartsSleeps'", RelativeLayout.class);
    target.rlChartsHearts = Utils.findRequiredViewAsType(source, R.id.rlChart_hearts, "field 'rlChartsHearts'", RelativeLayout.class);
    target.rlChartsBlood = Utils.findRequiredViewAsType(source, R.id.rlChart_blood, "field 'rlChartsBlood'", RelativeLayout.class);
    target.rlChartsOx = Utils.findRequiredViewAsType(source, R.id.rlChart_ox, "field 'rlChartsOx'", RelativeLayout.class);
    target.rlChartsBs = Utils.findRequiredViewAsType(source, R.id.rlChart_bs, "field 'rlChartsBs'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Copies the reference to a local so the fields can still be cleared after this.target is set
    // to null.
    WeeksReportInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first means any later unbind call hits the exception above. The view
    // fields are then nulled so the activity no longer holds its views.
    this.target = null;
    target.tvDate = null;
    target.rlChartsSteps = null;
    target.rlChartsSleeps = null;
    target.rlChartsHearts = null;
    target.rlChartsBlood = null;
    target.rlChartsOx = null;
    target.rlChartsBs = null;
    target.tvHint = null;
  }
}
