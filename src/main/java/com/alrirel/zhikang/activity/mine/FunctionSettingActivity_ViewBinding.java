/*
 * Binds the eight row layouts and icons that FunctionSettingActivity listens on to their layout
 * ids through ButterKnife, and clears them on unbind so the activity can drop its view references.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class FunctionSettingActivity_ViewBinding implements Unbinder {
    private FunctionSettingActivity target;

    @UiThread
    public FunctionSettingActivity_ViewBinding(FunctionSettingActivity target) {
        // Defaults the lookup root to the activity window's decor view; the two-argument
        // constructor accepts any root view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FunctionSettingActivity_ViewBinding(FunctionSettingActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if its id is absent or the view is not the named
        // class, and names the field in the error; fields assigned before it stay set.
        target.mRlSos = Utils.findRequiredViewAsType(source, R.id.rl_function_sos, "field 'mRlSos'", RelativeLayout.class);
        target.mIvSos = Utils.findRequiredViewAsType(source, R.id.iv_function_sos, "field 'mIvSos'", ImageView.class);
        target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_function_phone, "field 'mRlPhone'", RelativeLayout.class);
        target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_function_phone, "field 'mIvPhone'", ImageView.class);
        target.mRlResetAll = Utils.findRequiredViewAsType(source, R.id.rl_function_reset_all, "field 'mRlResetAll'", RelativeLayout.class);
        target.mIvResetAll = Utils.findRequiredViewAsType(source, R.id.iv_function_reset_all, "field 'mIvResetAll'", ImageView.class);
        target.mRlAlarm = Utils.findRequiredViewAsType(source, R.id.rl_function_setting_alarm, "field 'mRlAlarm'", RelativeLayout.class);
        target.mIvalarm = Utils.findRequiredViewAsType(source, R.id.iv_function_setting_alarm, "field 'mIvalarm'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionSettingActivity target = this.target;
        // A binding can be cleared only once; a second call throws, and target is nulled first so
        // the binder no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlSos = null;
        target.mIvSos = null;
        target.mRlPhone = null;
        target.mIvPhone = null;
        target.mRlResetAll = null;
        target.mIvResetAll = null;
        target.mRlAlarm = null;
        target.mIvalarm = null;
    }
}
