/*
 * Links HeartRateActivity's seven view fields to their layout views by id, and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view, and each lookup
 * requires the view to exist with the given type.
 */
package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.CircleProgressView;

public class HeartRateActivity_ViewBinding implements Unbinder {
    private HeartRateActivity target;

    @UiThread
    public HeartRateActivity_ViewBinding(HeartRateActivity target) {
        // Passes the whole window's view tree as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartRateActivity_ViewBinding(HeartRateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted text names the field in that error.
        target.mBtHeartRateTest = Utils.findRequiredViewAsType(source, R.id.bt_heart_rate_test, "field 'mBtHeartRateTest'", Button.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIvHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'mIvHistory'", ImageView.class);
        target.mCpProcess = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'mCpProcess'", CircleProgressView.class);
        target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
        target.mLvHeartRateList = Utils.findRequiredViewAsType(source, R.id.lv_heart_rate_list, "field 'mLvHeartRateList'", ListView.class);
        target.mTvTestTime = Utils.findRequiredViewAsType(source, R.id.test_time, "field 'mTvTestTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartRateActivity target = this.target;
        // A second unbind finds target already null and throws; clearing the fields makes the
        // activity release its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtHeartRateTest = null;
        target.mTvTime = null;
        target.mIvHistory = null;
        target.mCpProcess = null;
        target.mTvValue = null;
        target.mLvHeartRateList = null;
        target.mTvTestTime = null;
    }
}
