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

public class OxygenActivity_ViewBinding implements Unbinder {
  private OxygenActivity target;

  @UiThread
  public OxygenActivity_ViewBinding(OxygenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OxygenActivity_ViewBinding(OxygenActivity target, View source) {
    this.target = target;

    target.mIvHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'mIvHistory'", ImageView.class);
    target.mCpProcess = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'mCpProcess'", CircleProgressView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTestTime = Utils.findRequiredViewAsType(source, R.id.test_time, "field 'mTvTestTime'", TextView.class);
    target.mBtOxTest = Utils.findRequiredViewAsType(source, R.id.bt_ox_test, "field 'mBtOxTest'", Button.class);
    target.mLvOxList = Utils.findRequiredViewAsType(source, R.id.lv_ox_list, "field 'mLvOxList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OxygenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHistory = null;
    target.mCpProcess = null;
    target.mTvValue = null;
    target.mTvTime = null;
    target.mTvTestTime = null;
    target.mBtOxTest = null;
    target.mLvOxList = null;
  }
}
