/*
 * Wires FeedBackActivity's eight view fields (three image views, two text views, an input field
 * and two buttons) to layout ids, and releases them on unbind, following ButterKnife's Unbinder
 * contract.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        // Lookups run in field order; the first missing id or wrong view type throws, which leaves
        // the later fields unset.
        target.mIvFeedBack1 = Utils.findRequiredViewAsType(source, R.id.feed_back_pic1, "field 'mIvFeedBack1'", ImageView.class);
        target.mIvFeedBack2 = Utils.findRequiredViewAsType(source, R.id.feed_back_pic2, "field 'mIvFeedBack2'", ImageView.class);
        target.mIvFeedBack3 = Utils.findRequiredViewAsType(source, R.id.feed_back_pic3, "field 'mIvFeedBack3'", ImageView.class);
        target.mTvSeeReply = Utils.findRequiredViewAsType(source, R.id.feed_back_see_reply, "field 'mTvSeeReply'", TextView.class);
        target.mTvReply = Utils.findRequiredViewAsType(source, R.id.feed_back_reply, "field 'mTvReply'", TextView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.feed_back_input, "field 'mEtInput'", EditText.class);
        // bt_bind_next and bt_cancel are the same ids that CommonInputActivity binds, so each
        // layout must hold Button views under them.
        target.mBtConfirm = Utils.findRequiredViewAsType(source, R.id.bt_bind_next, "field 'mBtConfirm'", Button.class);
        target.mBtCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'mBtCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // Calling unbind twice throws; the target reference is dropped before the eight fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvFeedBack1 = null;
        target.mIvFeedBack2 = null;
        target.mIvFeedBack3 = null;
        target.mTvSeeReply = null;
        target.mTvReply = null;
        target.mEtInput = null;
        target.mBtConfirm = null;
        target.mBtCancel = null;
    }
}
