/*
 * Binds BloodActivity's seven view fields to their views by id and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * in the given source view and checks its type through Butter Knife's findRequiredViewAsType,
 * whose description string names the field in its error.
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

public class BloodActivity_ViewBinding implements Unbinder {
  private BloodActivity target;

  @UiThread
  public BloodActivity_ViewBinding(BloodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodActivity_ViewBinding(BloodActivity target, View source) {
    this.target = target;

    target.mBtBloodTest = Utils.findRequiredViewAsType(source, R.id.bt_blood_test, "field 'mBtBloodTest'", Button.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'mIvHistory'", ImageView.class);
    target.mCpProcess = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'mCpProcess'", CircleProgressView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvTestTime = Utils.findRequiredViewAsType(source, R.id.test_time, "field 'mTvTestTime'", TextView.class);
    target.mLvBloodList = Utils.findRequiredViewAsType(source, R.id.lv_blood_list, "field 'mLvBloodList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodActivity target = this.target;
    // unbind can run only once per binding: target is nulled before the fields are cleared, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to the views.
    target.mBtBloodTest = null;
    target.mTvTime = null;
    target.mIvHistory = null;
    target.mCpProcess = null;
    target.mTvValue = null;
    target.mTvTestTime = null;
    target.mLvBloodList = null;
  }
}
