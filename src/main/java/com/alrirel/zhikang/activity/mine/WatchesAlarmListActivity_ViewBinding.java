/*
 * Looks up the lv_alarm_list view and writes it into WatchesAlarmListActivity.mLvAlarmList, and
 * clears that field again on unbind.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class WatchesAlarmListActivity_ViewBinding implements Unbinder {
  private WatchesAlarmListActivity target;

  @UiThread
  public WatchesAlarmListActivity_ViewBinding(WatchesAlarmListActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchesAlarmListActivity_ViewBinding(WatchesAlarmListActivity target, View source) {
    this.target = target;

    target.mLvAlarmList = Utils.findRequiredViewAsType(source, R.id.lv_alarm_list, "field 'mLvAlarmList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchesAlarmListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvAlarmList = null;
  }
}
