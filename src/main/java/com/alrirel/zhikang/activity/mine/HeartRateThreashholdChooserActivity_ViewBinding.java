/*
 * Attaches HeartRateThreashholdChooserActivity's two PickerView wheels, the wheel container, its
 * title and the cancel and confirm text views to their layout ids via ButterKnife, and detaches
 * them on unbind.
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

public class HeartRateThreashholdChooserActivity_ViewBinding implements Unbinder {
    private HeartRateThreashholdChooserActivity target;

    @UiThread
    public HeartRateThreashholdChooserActivity_ViewBinding(HeartRateThreashholdChooserActivity target) {
        // Looks up views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartRateThreashholdChooserActivity_ViewBinding(HeartRateThreashholdChooserActivity target, View source) {
        this.target = target;

        // The wheels are bound as the app's PickerView class, so the layout must use that type for
        // these ids or the type check throws.
        target.mPvLowThreshold = Utils.findRequiredViewAsType(source, R.id.low_threshold, "field 'mPvLowThreshold'", PickerView.class);
        target.mPvhighThreshold = Utils.findRequiredViewAsType(source, R.id.high_threshold, "field 'mPvhighThreshold'", PickerView.class);
        target.mLayoutDoubleWheel = Utils.findRequiredViewAsType(source, R.id.layout_d_wheel, "field 'mLayoutDoubleWheel'", LinearLayout.class);
        target.mThresholdTitle = Utils.findRequiredViewAsType(source, R.id.low_threshold_title, "field 'mThresholdTitle'", TextView.class);
        // The cancel and confirm controls are bound as TextView, so any TextView subclass in the
        // layout passes the type check.
        target.mThresholdButtonCancel = Utils.findRequiredViewAsType(source, R.id.threshold_button_cancel, "field 'mThresholdButtonCancel'", TextView.class);
        target.mThresholdButtonConfirm = Utils.findRequiredViewAsType(source, R.id.threshold_button_confirm, "field 'mThresholdButtonConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartRateThreashholdChooserActivity target = this.target;
        // Unbinding twice throws; target is cleared before the six fields, so the binder keeps no
        // reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPvLowThreshold = null;
        target.mPvhighThreshold = null;
        target.mLayoutDoubleWheel = null;
        target.mThresholdTitle = null;
        target.mThresholdButtonCancel = null;
        target.mThresholdButtonConfirm = null;
    }
}
