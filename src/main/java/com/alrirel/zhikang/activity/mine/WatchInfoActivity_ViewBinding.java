/*
 * Links a WatchInfoActivity's view fields to views found by id, and clears those links again. The
 * constructor looks up each id below a root view, casts the view to the field's type and writes it
 * into the activity's field. unbind then nulls the same fields and drops the activity reference.
 * The two calls must pair up: one construction, then one unbind, because a second unbind throws.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.suke.widget.SwitchButton;

/**
 * Implementing Unbinder lets the owner release every binding below through one unbind call,
 * without knowing the activity's concrete type.
 */
public class WatchInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released, which unbind checks before doing anything.
   */
  private WatchInfoActivity target;

  /**
   * Binds against the window's decor view, the root of the whole window, so any id in the
   * activity's content can be found. The activity's content view must already be set, or every
   * lookup fails.
   */
  @UiThread
  public WatchInfoActivity_ViewBinding(WatchInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller supply its own root view. Each lookup searches only below source.
   */
  @UiThread
  public WatchInfoActivity_ViewBinding(WatchInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class, and the quoted field name appears in that error. The fields are grouped by a shared
    // name stem: a RelativeLayout (mRl...) followed by the EditText, SwitchButton or ImageView
    // fields of that same stem.
    target.mRlNickName = Utils.findRequiredViewAsType(source, R.id.rl_watch_nick_name, "field 'mRlNickName'", RelativeLayout.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_watch_nick_name, "field 'mEtNickName'", EditText.class);
    target.mRlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_watch_avatar, "field 'mRlAvatar'", RelativeLayout.class);
    target.mEtAvatar = Utils.findRequiredViewAsType(source, R.id.et_watch_avatar, "field 'mEtAvatar'", EditText.class);
    target.mRlRestrictFlg = Utils.findRequiredViewAsType(source, R.id.rl_watch_restrict_flg, "field 'mRlRestrictFlg'", RelativeLayout.class);
    target.mEtRestrictFlg = Utils.findRequiredViewAsType(source, R.id.et_watch_restrict_flg, "field 'mEtRestrictFlg'", EditText.class);
    // The restrict and fall groups also bind a SwitchButton from the com.suke switch widget, next
    // to their EditText.
    target.mSbRestrictFlg = Utils.findRequiredViewAsType(source, R.id.sb_watch_restrict_flg, "field 'mSbRestrictFlg'", SwitchButton.class);
    target.mRlFallFlg = Utils.findRequiredViewAsType(source, R.id.rl_watch_fall_flg, "field 'mRlFallFlg'", RelativeLayout.class);
    target.mEtFallFlg = Utils.findRequiredViewAsType(source, R.id.et_watch_fall_flg, "field 'mEtFallFlg'", EditText.class);
    target.mSbFallFlg = Utils.findRequiredViewAsType(source, R.id.sb_watch_fall_flg, "field 'mSbFallFlg'", SwitchButton.class);
    target.mRlBpThresholdValue = Utils.findRequiredViewAsType(source, R.id.rl_watch_bp_threshold, "field 'mRlBpThresholdValue'", RelativeLayout.class);
    // The blood pressure group binds three EditTexts, a low and a high one plus one more under
    // et_watch_bp_threshold. All three ids must exist in the layout.
    target.mEtBpThresholdValueLow = Utils.findRequiredViewAsType(source, R.id.et_watch_bp_threshold_low, "field 'mEtBpThresholdValueLow'", EditText.class);
    target.mEtBpThresholdValueHigh = Utils.findRequiredViewAsType(source, R.id.et_watch_bp_threshold_high, "field 'mEtBpThresholdValueHigh'", EditText.class);
    target.mEtBpThresholdValue = Utils.findRequiredViewAsType(source, R.id.et_watch_bp_threshold, "field 'mEtBpThresholdValue'", EditText.class);
    target.mRlHeartRateThreshold = Utils.findRequiredViewAsType(source, R.id.rl_watch_heart_rate_threshold, "field 'mRlHeartRateThreshold'", RelativeLayout.class);
    target.mEtHeartRateThresholdValueLow = Utils.findRequiredViewAsType(source, R.id.et_watch_heart_rate_threshold_low, "field 'mEtHeartRateThresholdValueLow'", EditText.class);
    // This id ends in a capital "High", unlike the lowercase "_low" id above. The constant must
    // match the id declared in the layout resource exactly, including case.
    target.mEtHeartRateThresholdValueHigh = Utils.findRequiredViewAsType(source, R.id.et_watch_heart_rate_threshold_High, "field 'mEtHeartRateThresholdValueHigh'", EditText.class);
    target.mEtHeartRateThresholdValue = Utils.findRequiredViewAsType(source, R.id.et_watch_heart_rate_threshold, "field 'mEtHeartRateThresholdValue'", EditText.class);
    target.mRlHeight = Utils.findRequiredViewAsType(source, R.id.rl_watch_height, "field 'mRlHeight'", RelativeLayout.class);
    target.mEtHeight = Utils.findRequiredViewAsType(source, R.id.et_watch_height, "field 'mEtHeight'", EditText.class);
    target.mRlWeight = Utils.findRequiredViewAsType(source, R.id.rl_watch_weight, "field 'mRlWeight'", RelativeLayout.class);
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_watch_weight, "field 'mEtWeight'", EditText.class);
    target.mRlGender = Utils.findRequiredViewAsType(source, R.id.rl_watch_gender, "field 'mRlGender'", RelativeLayout.class);
    target.mEtGender = Utils.findRequiredViewAsType(source, R.id.et_watch_gender, "field 'mEtGender'", EditText.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_watch_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mEtBirthday = Utils.findRequiredViewAsType(source, R.id.et_watch_birthday, "field 'mEtBirthday'", EditText.class);
    target.mRlBloodType = Utils.findRequiredViewAsType(source, R.id.rl_watch_blood_type, "field 'mRlBloodType'", RelativeLayout.class);
    target.mEtBloodType = Utils.findRequiredViewAsType(source, R.id.et_watch_blood_type, "field 'mEtBloodType'", EditText.class);
    target.mRlMedicalHis = Utils.findRequiredViewAsType(source, R.id.rl_watch_medical_his, "field 'mRlMedicalHis'", RelativeLayout.class);
    target.mEtMedicalHis = Utils.findRequiredViewAsType(source, R.id.et_watch_medical_his, "field 'mEtMedicalHis'", EditText.class);
    // The medical history and home address groups each add an ImageView, bound the same way as the
    // text fields.
    target.mIvMedicalHis = Utils.findRequiredViewAsType(source, R.id.iv_watch_medical_his, "field 'mIvMedicalHis'", ImageView.class);
    target.mRlHomeAddress = Utils.findRequiredViewAsType(source, R.id.rl_watch_home_address, "field 'mRlHomeAddress'", RelativeLayout.class);
    target.mEtHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_watch_home_address, "field 'mEtHomeAddress'", EditText.class);
    target.mIvHomeAddress = Utils.findRequiredViewAsType(source, R.id.iv_watch_home_address, "field 'mIvHomeAddress'", ImageView.class);
    target.mRlPhoneNo = Utils.findRequiredViewAsType(source, R.id.rl_watch_phone_no, "field 'mRlPhoneNo'", RelativeLayout.class);
    target.mEtPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_watch_phone_no, "field 'mEtPhoneNo'", EditText.class);
    target.mRlImei = Utils.findRequiredViewAsType(source, R.id.rl_watch_imei, "field 'mRlImei'", RelativeLayout.class);
    target.mEtImei = Utils.findRequiredViewAsType(source, R.id.et_watch_imei, "field 'mEtImei'", EditText.class);
    target.mRlType = Utils.findRequiredViewAsType(source, R.id.rl_watch_type, "field 'mRlType'", RelativeLayout.class);
    target.mEtWatchType = Utils.findRequiredViewAsType(source, R.id.et_watch_type, "field 'mEtWatchType'", EditText.class);
    // This container id has no "watch_" segment, unlike the other ids here, and is looked up by
    // that exact name.
    target.mRlSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.rl_software_version, "field 'mRlSoftwareVersion'", RelativeLayout.class);
    target.mEtSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.et_watch_software_version, "field 'mEtSoftwareVersion'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local before the field is cleared, so the nulling below still
    // reaches the activity.
    WatchInfoActivity target = this.target;
    // Any repeat call fails here, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, one for one. A field added to the constructor must
    // also be added here, or the activity keeps holding that view after unbinding.
    target.mRlNickName = null;
    target.mEtNickName = null;
    target.mRlAvatar = null;
    target.mEtAvatar = null;
    target.mRlRestrictFlg = null;
    target.mEtRestrictFlg = null;
    target.mSbRestrictFlg = null;
    target.mRlFallFlg = null;
    target.mEtFallFlg = null;
    target.mSbFallFlg = null;
    target.mRlBpThresholdValue = null;
    target.mEtBpThresholdValueLow = null;
    target.mEtBpThresholdValueHigh = null;
    target.mEtBpThresholdValue = null;
    target.mRlHeartRateThreshold = null;
    target.mEtHeartRateThresholdValueLow = null;
    target.mEtHeartRateThresholdValueHigh = null;
    target.mEtHeartRateThresholdValue = null;
    target.mRlHeight = null;
    target.mEtHeight = null;
    target.mRlWeight = null;
    target.mEtWeight = null;
    target.mRlGender = null;
    target.mEtGender = null;
    target.mRlBirthday = null;
    target.mEtBirthday = null;
    target.mRlBloodType = null;
    target.mEtBloodType = null;
    target.mRlMedicalHis = null;
    target.mEtMedicalHis = null;
    target.mIvMedicalHis = null;
    target.mRlHomeAddress = null;
    target.mEtHomeAddress = null;
    target.mIvHomeAddress = null;
    target.mRlPhoneNo = null;
    target.mEtPhoneNo = null;
    target.mRlImei = null;
    target.mEtImei = null;
    target.mRlType = null;
    target.mEtWatchType = null;
    target.mRlSoftwareVersion = null;
    target.mEtSoftwareVersion = null;
  }
}
