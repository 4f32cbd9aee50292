/*
 * Binds the ten view fields of the correction chooser to the views with the matching ids under a
 * root view. By default the root is the window's decor view. findRequiredViewAsType throws if an
 * id is absent or the view has another type, and names the field in the message. unbind reverses
 * this: it clears every field and the stored target.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.PickerView;

public class BpCorrectionChooserActivity_ViewBinding implements Unbinder {
  private BpCorrectionChooserActivity target;

  @UiThread
  public BpCorrectionChooserActivity_ViewBinding(BpCorrectionChooserActivity target) {
    // Searches the whole window, so this constructor must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpCorrectionChooserActivity_ViewBinding(BpCorrectionChooserActivity target, View source) {
    // The target is kept only so that unbind can clear the same activity's fields later.
    this.target = target;

    target.mPvLowThreshold = Utils.findRequiredViewAsType(source, R.id.low_threshold, "field 'mPvLowThreshold'", PickerView.class);
    target.mPvhighThreshold = Utils.findRequiredViewAsType(source, R.id.high_threshold, "field 'mPvhighThreshold'", PickerView.class);
    target.mLayoutDoubleWheel = Utils.findRequiredViewAsType(source, R.id.layout_d_wheel, "field 'mLayoutDoubleWheel'", LinearLayout.class);
    target.mThresholdTitle = Utils.findRequiredViewAsType(source, R.id.low_threshold_title, "field 'mThresholdTitle'", TextView.class);
    target.mThresholdButtonCancel = Utils.findRequiredViewAsType(source, R.id.threshold_button_cancel, "field 'mThresholdButtonCancel'", TextView.class);
    target.mThresholdButtonConfirm = Utils.findRequiredViewAsType(source, R.id.threshold_button_confirm, "field 'mThresholdButtonConfirm'", TextView.class);
    target.mEtCorrectGender = Utils.findRequiredViewAsType(source, R.id.et_correct_gender, "field 'mEtCorrectGender'", TextView.class);
    target.mEtCorrectAge = Utils.findRequiredViewAsType(source, R.id.et_correct_age, "field 'mEtCorrectAge'", EditText.class);
    target.mRlCorrectAge = Utils.findRequiredViewAsType(source, R.id.rl_correct_age, "field 'mRlCorrectAge'", RelativeLayout.class);
    target.mRlCorrectGender = Utils.findRequiredViewAsType(source, R.id.rl_correct_gender, "field 'mRlCorrectGender'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpCorrectionChooserActivity target = this.target;
    // Clearing target first makes a repeated unbind fail immediately instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no view references, and any use of these fields sees null.
    target.mPvLowThreshold = null;
    target.mPvhighThreshold = null;
    target.mLayoutDoubleWheel = null;
    target.mThresholdTitle = null;
    target.mThresholdButtonCancel = null;
    target.mThresholdButtonConfirm = null;
    target.mEtCorrectGender = null;
    target.mEtCorrectAge = null;
    target.mRlCorrectAge = null;
    target.mRlCorrectGender = null;
  }
}
