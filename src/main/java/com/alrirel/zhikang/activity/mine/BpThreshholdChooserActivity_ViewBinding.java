/*
 * Binds the threshold chooser's six view fields to the views with the matching ids under a root
 * view, the window's decor view by default. A missing or wrongly typed view throws during
 * construction, and the message names the field. unbind clears the fields and the stored target.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.PickerView;

public class BpThreshholdChooserActivity_ViewBinding implements Unbinder {
  private BpThreshholdChooserActivity target;

  @UiThread
  public BpThreshholdChooserActivity_ViewBinding(BpThreshholdChooserActivity target) {
    // This constructor must run after the content view is set, because it searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpThreshholdChooserActivity_ViewBinding(BpThreshholdChooserActivity target, View source) {
    this.target = target;

    target.mPvLowThreshold = Utils.findRequiredViewAsType(source, R.id.low_threshold, "field 'mPvLowThreshold'", PickerView.class);
    target.mPvhighThreshold = Utils.findRequiredViewAsType(source, R.id.high_threshold, "field 'mPvhighThreshold'", PickerView.class);
    target.mLayoutDoubleWheel = Utils.findRequiredViewAsType(source, R.id.layout_d_wheel, "field 'mLayoutDoubleWheel'", LinearLayout.class);
    target.mThresholdTitle = Utils.findRequiredViewAsType(source, R.id.low_threshold_title, "field 'mThresholdTitle'", TextView.class);
    target.mThresholdButtonCancel = Utils.findRequiredViewAsType(source, R.id.threshold_button_cancel, "field 'mThresholdButtonCancel'", TextView.class);
    target.mThresholdButtonConfirm = Utils.findRequiredViewAsType(source, R.id.threshold_button_confirm, "field 'mThresholdButtonConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpThreshholdChooserActivity target = this.target;
    // The target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the activity's view references; later access sees null.
    target.mPvLowThreshold = null;
    target.mPvhighThreshold = null;
    target.mLayoutDoubleWheel = null;
    target.mThresholdTitle = null;
    target.mThresholdButtonCancel = null;
    target.mThresholdButtonConfirm = null;
  }
}
