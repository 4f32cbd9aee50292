/*
 * Fills the radius chooser's five view fields by looking up their ids in a view tree, and clears
 * them again through Butter Knife's Unbinder contract. One constructor searches the activity's own
 * window, the other any given view; unbind can run once per binding.
 */
package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.PickerView;

public class WatchHedgeRediusChooserActivity_ViewBinding implements Unbinder {
  private WatchHedgeRediusChooserActivity target;

  @UiThread
  public WatchHedgeRediusChooserActivity_ViewBinding(
      WatchHedgeRediusChooserActivity target) {
    // Searches the window's decor view, so the layout views are found only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchHedgeRediusChooserActivity_ViewBinding(WatchHedgeRediusChooserActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.mPvHedgeRadius = Utils.findRequiredViewAsType(source, R.id.hedge_radius, "field 'mPvHedgeRadius'", PickerView.class);
    target.mLayoutSingleWheel = Utils.findRequiredViewAsType(source, R.id.layout_s_wheel, "field 'mLayoutSingleWheel'", LinearLayout.class);
    target.mHedgeRadiusTitle = Utils.findRequiredViewAsType(source, R.id.hedge_radius_title, "field 'mHedgeRadiusTitle'", TextView.class);
    target.mhedgeRadiusButtonCancel = Utils.findRequiredViewAsType(source, R.id.hedge_radius_button_cancel, "field 'mhedgeRadiusButtonCancel'", TextView.class);
    target.mhedgeRaduisButtonConfirm = Utils.findRequiredViewAsType(source, R.id.hedge_radius_button_confirm, "field 'mhedgeRaduisButtonConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchHedgeRediusChooserActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above catches any later
    // call.
    this.target = null;

    target.mPvHedgeRadius = null;
    target.mLayoutSingleWheel = null;
    target.mHedgeRadiusTitle = null;
    target.mhedgeRadiusButtonCancel = null;
    target.mhedgeRaduisButtonConfirm = null;
  }
}
