/*
 * Connects CommonInputActivity's three view fields to views in its layout through ButterKnife's
 * Unbinder contract, and clears them again on unbind.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class CommonInputActivity_ViewBinding implements Unbinder {
    private CommonInputActivity target;

    @UiThread
    public CommonInputActivity_ViewBinding(CommonInputActivity target) {
        // The single-argument form looks up views from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonInputActivity_ViewBinding(CommonInputActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that message.
        target.mEtCommonInput = Utils.findRequiredViewAsType(source, R.id.et_common_input, "field 'mEtCommonInput'", EditText.class);
        target.mBtCommit = Utils.findRequiredViewAsType(source, R.id.bt_bind_next, "field 'mBtCommit'", Button.class);
        target.mBtCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'mBtCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonInputActivity target = this.target;
        // A second unbind throws; target is cleared before the fields, so the binding holds no
        // activity reference afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtCommonInput = null;
        target.mBtCommit = null;
        target.mBtCancel = null;
    }
}
