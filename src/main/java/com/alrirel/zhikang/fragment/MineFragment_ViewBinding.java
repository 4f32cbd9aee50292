/*
 * Connects MineFragment's view fields to the views in its layout and releases them again. The
 * constructor looks up each id in source, casts the view and writes it to the matching field on
 * target. unbind nulls the same thirteen fields and drops target. The two must stay in step: a
 * field added to one needs the same entry in the other.
 */
package com.alrirel.zhikang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the given
    // type; the quoted field name is used in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_info, "field 'mTvUserInfo'", TextView.class);
    target.mTvDevices = Utils.findRequiredViewAsType(source, R.id.tv_mine_devices, "field 'mTvDevices'", TextView.class);
    target.mTvWatchInfo = Utils.findRequiredViewAsType(source, R.id.tv_mine_watch_info, "field 'mTvWatchInfo'", TextView.class);
    target.mTvFunction = Utils.findRequiredViewAsType(source, R.id.tv_mine_function, "field 'mTvFunction'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_mine_tel, "field 'mTvTel'", TextView.class);
    target.mTvMedicalExamin = Utils.findRequiredViewAsType(source, R.id.tv_mine_medical_examin, "field 'mTvMedicalExamin'", TextView.class);
    target.mTvMedicalReport = Utils.findRequiredViewAsType(source, R.id.tv_mine_medical_report, "field 'mTvMedicalReport'", TextView.class);
    target.mTvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_mine_feedback, "field 'mTvFeedBack'", TextView.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tv_mine_about, "field 'mTvAbout'", TextView.class);
    target.mTvQr = Utils.findRequiredViewAsType(source, R.id.tv_mine_qr, "field 'mTvQr'", TextView.class);
    target.mBtDestroy = Utils.findRequiredViewAsType(source, R.id.bt_mine_destroy, "field 'mBtDestroy'", Button.class);
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above trips on any later call.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvUserInfo = null;
    target.mTvDevices = null;
    target.mTvWatchInfo = null;
    target.mTvFunction = null;
    target.mTvTel = null;
    target.mTvMedicalExamin = null;
    target.mTvMedicalReport = null;
    target.mTvFeedBack = null;
    target.mTvAbout = null;
    target.mTvQr = null;
    target.mBtDestroy = null;
  }
}
