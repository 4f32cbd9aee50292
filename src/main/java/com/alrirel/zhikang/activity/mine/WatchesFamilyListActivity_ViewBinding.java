/*
 * Looks up the family ListView by id under a root view, assigns it to
 * WatchesFamilyListActivity.mLvFamilyList, and clears it on unbind.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class WatchesFamilyListActivity_ViewBinding implements Unbinder {
  private WatchesFamilyListActivity target;

  @UiThread
  public WatchesFamilyListActivity_ViewBinding(WatchesFamilyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchesFamilyListActivity_ViewBinding(WatchesFamilyListActivity target, View source) {
    this.target = target;

    // Throws if lv_alarm_list is absent or is not a ListView; the quoted field name appears in
    // that error.
    target.mLvFamilyList = Utils.findRequiredViewAsType(source, R.id.lv_alarm_list, "field 'mLvFamilyList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchesFamilyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mLvFamilyList = null;
  }
}
