/*
 * Connects each view field of HomeFragment to its view in the fragment's layout and later releases
 * those links. The constructor looks up every id in the given root view with Butter Knife's
 * Utils.findRequiredViewAsType. That method throws an IllegalStateException naming the field when
 * an id is missing or its view has another class. The binding keeps the fragment in target until
 * unbind, which clears target first and then sets every bound field back to null. unbind can
 * succeed only once per binding.
 */
package com.alrirel.zhikang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.CircleProgressView;
import com.youth.banner.Banner;

/**
 * Implements Butter Knife's Unbinder interface, whose unbind method releases the view references
 * that the constructor set up.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, and that null is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each line searches source for one id, checks that the view found is of the given class,
    // casts it, and stores it in the named field. The quoted text appears only in the error
    // message when a check fails.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    // The six row containers for blood, heart, ox, sleep, bs and run are all bound as
    // RelativeLayout, so code in the fragment can treat them alike, for example as click targets
    // of the same type.
    target.mRelativeLayoutBlood = Utils.findRequiredViewAsType(source, R.id.rl_blood, "field 'mRelativeLayoutBlood'", RelativeLayout.class);
    target.mRelativeLayoutHeart = Utils.findRequiredViewAsType(source, R.id.rl_heart, "field 'mRelativeLayoutHeart'", RelativeLayout.class);
    target.mRelativeLayoutOx = Utils.findRequiredViewAsType(source, R.id.rl_ox, "field 'mRelativeLayoutOx'", RelativeLayout.class);
    target.mRelativeLayoutSleep = Utils.findRequiredViewAsType(source, R.id.rl_sleep, "field 'mRelativeLayoutSleep'", RelativeLayout.class);
    target.mRelativeLayoutBs = Utils.findRequiredViewAsType(source, R.id.rl_bs, "field 'mRelativeLayoutBs'", RelativeLayout.class);
    target.mRelativeLayoutRun = Utils.findRequiredViewAsType(source, R.id.rl_run, "field 'mRelativeLayoutRun'", RelativeLayout.class);
    // These two fields are bound as ImageView although their ids start with tv_; the class
    // argument, not the id prefix, decides what type the field receives.
    target.mIvHomeScoreCircle = Utils.findRequiredViewAsType(source, R.id.tv_homecore, "field 'mIvHomeScoreCircle'", ImageView.class);
    target.mIvHomeScoreStart = Utils.findRequiredViewAsType(source, R.id.tv_homecore_start, "field 'mIvHomeScoreStart'", ImageView.class);
    // mIvDefaultWatch is bound as a RelativeLayout rather than an ImageView, so the fragment can
    // use it only as a layout container.
    target.mIvDefaultWatch = Utils.findRequiredViewAsType(source, R.id.iv_defaultwatch, "field 'mIvDefaultWatch'", RelativeLayout.class);
    // The id tv_batteryvalue is bound as an ImageView here, while the percentage text goes to
    // mTvBatteryValue from tv_percent_value on the next-but-one line.
    target.mIvBatteryValue = Utils.findRequiredViewAsType(source, R.id.tv_batteryvalue, "field 'mIvBatteryValue'", ImageView.class);
    target.mIvWeekValue = Utils.findRequiredViewAsType(source, R.id.iv_week_value, "field 'mIvWeekValue'", ImageView.class);
    target.mTvBatteryValue = Utils.findRequiredViewAsType(source, R.id.tv_percent_value, "field 'mTvBatteryValue'", TextView.class);
    // mScoreIcon and the icon fields for blood pressure, heart rate, ox, sleep, bs and run all use
    // the custom CircleProgressView class; a view of any other class under these ids makes the
    // type check throw.
    target.mScoreIcon = Utils.findRequiredViewAsType(source, R.id.cv_core, "field 'mScoreIcon'", CircleProgressView.class);
    target.mIvBloodPressureIcon = Utils.findRequiredViewAsType(source, R.id.iv_blood_pressure_icon, "field 'mIvBloodPressureIcon'", CircleProgressView.class);
    target.mIvBloodPressureArrow = Utils.findRequiredViewAsType(source, R.id.iv_blood_pressure_share, "field 'mIvBloodPressureArrow'", ImageView.class);
    target.mIvBloodImage = Utils.findRequiredViewAsType(source, R.id.iv_blood_image, "field 'mIvBloodImage'", ImageView.class);
    target.mLlBloodPressureUnit = Utils.findRequiredViewAsType(source, R.id.ll_blood_pressure_unit, "field 'mLlBloodPressureUnit'", LinearLayout.class);
    target.mTvBloodPressureHigh = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_high, "field 'mTvBloodPressureHigh'", TextView.class);
    target.mTvBloodPressureLow = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_low, "field 'mTvBloodPressureLow'", TextView.class);
    target.mTvHeadBloodTime = Utils.findRequiredViewAsType(source, R.id.tv_blood_time, "field 'mTvHeadBloodTime'", TextView.class);
    target.mIvHeadRateIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_rate_icon, "field 'mIvHeadRateIcon'", CircleProgressView.class);
    target.mIvHeadOxIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_ox_icon, "field 'mIvHeadOxIcon'", CircleProgressView.class);
    target.mIvHeadSleepIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_sleep_icon, "field 'mIvHeadSleepIcon'", CircleProgressView.class);
    target.mIvHeadBsIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_bs_icon, "field 'mIvHeadBsIcon'", CircleProgressView.class);
    // The arrow ids for heart rate, ox, sleep and bs end in _share like the blood pressure arrow,
    // while the run arrow further down uses iv_head_run_arrow; only the id value matters for the
    // lookup.
    target.mIvHeadRateArrow = Utils.findRequiredViewAsType(source, R.id.iv_head_rate_share, "field 'mIvHeadRateArrow'", ImageView.class);
    target.mIvOxArrow = Utils.findRequiredViewAsType(source, R.id.iv_ox_share, "field 'mIvOxArrow'", ImageView.class);
    target.mIvSleepArrow = Utils.findRequiredViewAsType(source, R.id.iv_sleep_share, "field 'mIvSleepArrow'", ImageView.class);
    target.mIvBsArrow = Utils.findRequiredViewAsType(source, R.id.iv_bs_share, "field 'mIvBsArrow'", ImageView.class);
    target.mIvHeartImage = Utils.findRequiredViewAsType(source, R.id.iv_head_heart_image, "field 'mIvHeartImage'", ImageView.class);
    target.mIvOxImage = Utils.findRequiredViewAsType(source, R.id.iv_head_ox_image, "field 'mIvOxImage'", ImageView.class);
    target.mIvSleepImage = Utils.findRequiredViewAsType(source, R.id.iv_head_sleep_image, "field 'mIvSleepImage'", ImageView.class);
    target.mIvBsImage = Utils.findRequiredViewAsType(source, R.id.iv_head_bs_image, "field 'mIvBsImage'", ImageView.class);
    target.mLlHeadRateUnit = Utils.findRequiredViewAsType(source, R.id.ll_head_rate_unit, "field 'mLlHeadRateUnit'", LinearLayout.class);
    target.mTvScoreValue = Utils.findRequiredViewAsType(source, R.id.tv_core_value, "field 'mTvScoreValue'", TextView.class);
    target.mTvHeadRate = Utils.findRequiredViewAsType(source, R.id.tv_head_rate, "field 'mTvHeadRate'", TextView.class);
    target.mTvOx = Utils.findRequiredViewAsType(source, R.id.tv_ox, "field 'mTvOx'", TextView.class);
    // Deep and light sleep are each split into separate hour and minute TextViews, four fields in
    // all.
    target.mTvSleepDeepHour = Utils.findRequiredViewAsType(source, R.id.tv_head_sleep_deep_hour, "field 'mTvSleepDeepHour'", TextView.class);
    target.mTvSleepDeepMinute = Utils.findRequiredViewAsType(source, R.id.tv_head_sleep_deep_minute, "field 'mTvSleepDeepMinute'", TextView.class);
    target.mTvBs = Utils.findRequiredViewAsType(source, R.id.tv_bs, "field 'mTvBs'", TextView.class);
    target.mTvHeadRateNormal = Utils.findRequiredViewAsType(source, R.id.tv_head_rate_normal, "field 'mTvHeadRateNormal'", TextView.class);
    target.mTvHeadOxNormal = Utils.findRequiredViewAsType(source, R.id.tv_ox_normal, "field 'mTvHeadOxNormal'", TextView.class);
    target.mTvSleepLightHour = Utils.findRequiredViewAsType(source, R.id.tv_head_sleep_light_hour, "field 'mTvSleepLightHour'", TextView.class);
    target.mTvSleepLightMinute = Utils.findRequiredViewAsType(source, R.id.tv_head_sleep_light_minute, "field 'mTvSleepLightMinute'", TextView.class);
    target.mTvHeadBsNormal = Utils.findRequiredViewAsType(source, R.id.tv_bs_normal, "field 'mTvHeadBsNormal'", TextView.class);
    target.mTvHeadRateTime = Utils.findRequiredViewAsType(source, R.id.tv_head_rate_time, "field 'mTvHeadRateTime'", TextView.class);
    target.mTvHeadOxTime = Utils.findRequiredViewAsType(source, R.id.tv_head_ox_time, "field 'mTvHeadOxTime'", TextView.class);
    target.mTvHeadSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_head_sleep_time, "field 'mTvHeadSleepTime'", TextView.class);
    target.mTvHeadBsTime = Utils.findRequiredViewAsType(source, R.id.tv_head_bs_time, "field 'mTvHeadBsTime'", TextView.class);
    target.mIvHeadRunIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_run_icon, "field 'mIvHeadRunIcon'", CircleProgressView.class);
    target.mIvHeadRunArrow = Utils.findRequiredViewAsType(source, R.id.iv_head_run_arrow, "field 'mIvHeadRunArrow'", ImageView.class);
    target.mIvRunImage = Utils.findRequiredViewAsType(source, R.id.iv_head_run_image, "field 'mIvRunImage'", ImageView.class);
    target.mLlHeadRunUnit = Utils.findRequiredViewAsType(source, R.id.ll_head_run_unit, "field 'mLlHeadRunUnit'", LinearLayout.class);
    target.mTvHeadRunSteps = Utils.findRequiredViewAsType(source, R.id.tv_head_run_steps, "field 'mTvHeadRunSteps'", TextView.class);
    target.mTvHeadRunTarget = Utils.findRequiredViewAsType(source, R.id.tv_head_run_target, "field 'mTvHeadRunTarget'", TextView.class);
    target.mTvHeadRunTime = Utils.findRequiredViewAsType(source, R.id.tv_head_run_time, "field 'mTvHeadRunTime'", TextView.class);
    target.mTvDefaultWatch = Utils.findRequiredViewAsType(source, R.id.tv_defaultwatch, "field 'mTvDefaultWatch'", TextView.class);
    // Bound as a ScrollView, so a layout that uses another scrolling container under sv_health
    // fails the check here.
    target.mSvHealth = Utils.findRequiredViewAsType(source, R.id.sv_health, "field 'mSvHealth'", ScrollView.class);
    // mTvBloodVerify is bound as an ImageView despite its Tv prefix; as elsewhere in this
    // constructor, the class argument decides the type.
    target.mTvBloodVerify = Utils.findRequiredViewAsType(source, R.id.tv_blood_verify, "field 'mTvBloodVerify'", ImageView.class);
    // The six right-arrow ids use an im_ prefix, unlike the iv_ prefix of the other images, so
    // renaming them in the layout means changing these lookups as well.
    target.mIvBloodRightArrow = Utils.findRequiredViewAsType(source, R.id.im_blood_right_arrow, "field 'mIvBloodRightArrow'", ImageView.class);
    target.mIvHeartRightArrow = Utils.findRequiredViewAsType(source, R.id.im_heart_right_arrow, "field 'mIvHeartRightArrow'", ImageView.class);
    target.mIvOxRightArrow = Utils.findRequiredViewAsType(source, R.id.im_ox_right_arrow, "field 'mIvOxRightArrow'", ImageView.class);
    target.mIvSleepRightArrow = Utils.findRequiredViewAsType(source, R.id.im_sleep_right_arrow, "field 'mIvSleepRightArrow'", ImageView.class);
    target.mIvBsRightArrow = Utils.findRequiredViewAsType(source, R.id.im_bs_right_arrow, "field 'mIvBsRightArrow'", ImageView.class);
    target.mIvRunRightArrow = Utils.findRequiredViewAsType(source, R.id.im_run_right_arrow, "field 'mIvRunRightArrow'", ImageView.class);
    // The banner view comes from the com.youth.banner library. Lookups run top to bottom and stop
    // at the first throw, so a failure leaves earlier fields assigned and later ones unset.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local variable so the field can be cleared before the views are nulled
    // through the local copy.
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here stops this binding from keeping the fragment reachable after
    // unbind.
    this.target = null;

    // Every field that the constructor assigned is set back to null in the same order, so the
    // fragment stops holding its views. Any field added to the constructor needs a matching line
    // here.
    target.mLinearLayout = null;
    target.mRelativeLayoutBlood = null;
    target.mRelativeLayoutHeart = null;
    target.mRelativeLayoutOx = null;
    target.mRelativeLayoutSleep = null;
    target.mRelativeLayoutBs = null;
    target.mRelativeLayoutRun = null;
    target.mIvHomeScoreCircle = null;
    target.mIvHomeScoreStart = null;
    target.mIvDefaultWatch = null;
    target.mIvBatteryValue = null;
    target.mIvWeekValue = null;
    target.mTvBatteryValue = null;
    target.mScoreIcon = null;
    target.mIvBloodPressureIcon = null;
    target.mIvBloodPressureArrow = null;
    target.mIvBloodImage = null;
    target.mLlBloodPressureUnit = null;
    target.mTvBloodPressureHigh = null;
    target.mTvBloodPressureLow = null;
    target.mTvHeadBloodTime = null;
    target.mIvHeadRateIcon = null;
    target.mIvHeadOxIcon = null;
    target.mIvHeadSleepIcon = null;
    target.mIvHeadBsIcon = null;
    target.mIvHeadRateArrow = null;
    target.mIvOxArrow = null;
    target.mIvSleepArrow = null;
    target.mIvBsArrow = null;
    target.mIvHeartImage = null;
    target.mIvOxImage = null;
    target.mIvSleepImage = null;
    target.mIvBsImage = null;
    target.mLlHeadRateUnit = null;
    target.mTvScoreValue = null;
    target.mTvHeadRate = null;
    target.mTvOx = null;
    target.mTvSleepDeepHour = null;
    target.mTvSleepDeepMinute = null;
    target.mTvBs = null;
    target.mTvHeadRateNormal = null;
    target.mTvHeadOxNormal = null;
    target.mTvSleepLightHour = null;
    target.mTvSleepLightMinute = null;
    target.mTvHeadBsNormal = null;
    target.mTvHeadRateTime = null;
    target.mTvHeadOxTime = null;
    target.mTvHeadSleepTime = null;
    target.mTvHeadBsTime = null;
    target.mIvHeadRunIcon = null;
    target.mIvHeadRunArrow = null;
    target.mIvRunImage = null;
    target.mLlHeadRunUnit = null;
    target.mTvHeadRunSteps = null;
    target.mTvHeadRunTarget = null;
    target.mTvHeadRunTime = null;
    target.mTvDefaultWatch = null;
    target.mSvHealth = null;
    target.mTvBloodVerify = null;
    target.mIvBloodRightArrow = null;
    target.mIvHeartRightArrow = null;
    target.mIvOxRightArrow = null;
    target.mIvSleepRightArrow = null;
    target.mIvBsRightArrow = null;
    target.mIvRunRightArrow = null;
    // After this last field is cleared, every bound field in the fragment reads null, so fragment
    // code that runs after unbind must check before touching a view.
    target.mBanner = null;
  }
}
