/*
 * Binds the two ClearEditText fields of WatchesFamilyInfoActivity to views found by id under a
 * root view, and clears them again on unbind.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.ClearEditText;

public class WatchesFamilyInfoActivity_ViewBinding implements Unbinder {
  private WatchesFamilyInfoActivity target;

  @UiThread
  public WatchesFamilyInfoActivity_ViewBinding(WatchesFamilyInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchesFamilyInfoActivity_ViewBinding(WatchesFamilyInfoActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_watches_family_name, "field 'etName'", ClearEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_watches_family_mobile, "field 'etMobile'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchesFamilyInfoActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobile = null;
  }
}
