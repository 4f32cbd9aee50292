/*
 * Binds EntryHistoryActivity's pager and tab layout by id, from the window's decor view unless a
 * root view is given, and throws if a view is missing or of another type. unbind clears the target
 * first and then both fields, so a second call throws IllegalStateException.
 */
package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class EntryHistoryActivity_ViewBinding implements Unbinder {
  private EntryHistoryActivity target;

  @UiThread
  public EntryHistoryActivity_ViewBinding(EntryHistoryActivity target) {
    // The decor view is the window's top-level view, so the lookup covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryHistoryActivity_ViewBinding(EntryHistoryActivity target, View source) {
    this.target = target;

    target.vpHistory = Utils.findRequiredViewAsType(source, R.id.total_viewPager, "field 'vpHistory'", ViewPager.class);
    target.tlHistory = Utils.findRequiredViewAsType(source, R.id.total_tabLayout, "field 'tlHistory'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHistory = null;
    target.tlHistory = null;
  }
}
