/*
 * Binds the safe-area list screen's ListView and no-record TextView from a view tree into the
 * activity, and clears both on unbind.
 */
package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class WatchesHedgeListActivity_ViewBinding implements Unbinder {
  private WatchesHedgeListActivity target;

  @UiThread
  public WatchesHedgeListActivity_ViewBinding(WatchesHedgeListActivity target) {
    // Uses the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchesHedgeListActivity_ViewBinding(WatchesHedgeListActivity target, View source) {
    this.target = target;

    target.mLvHedgeList = Utils.findRequiredViewAsType(source, R.id.lv_hedge_list, "field 'mLvHedgeList'", ListView.class);
    target.mTvNoRecord = Utils.findRequiredViewAsType(source, R.id.lv_no_record, "field 'mTvNoRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchesHedgeListActivity target = this.target;
    // Unbinding twice throws instead of repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvHedgeList = null;
    target.mTvNoRecord = null;
  }
}
