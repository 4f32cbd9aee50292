/*
 * Links the ten view fields of WatchesAlarmInfoActivity to views found by id, and clears them on
 * unbind. It uses the same pairing as the watch info binding: one lookup pass, then exactly one
 * release.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.ClearEditText;
import com.suke.widget.SwitchButton;

public class WatchesAlarmInfoActivity_ViewBinding implements Unbinder {
  private WatchesAlarmInfoActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public WatchesAlarmInfoActivity_ViewBinding(WatchesAlarmInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchesAlarmInfoActivity_ViewBinding(WatchesAlarmInfoActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, naming the field in the message. etTime must
    // be a ClearEditText, not just an EditText.
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_alarm_info_time, "field 'etTime'", ClearEditText.class);
    target.sbStatus = Utils.findRequiredViewAsType(source, R.id.sb_alarm_info_status, "field 'sbStatus'", SwitchButton.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_alarm_info_name, "field 'etName'", EditText.class);
    target.sbMon = Utils.findRequiredViewAsType(source, R.id.sb_alarm_info_mon, "field 'sbMon'", SwitchButton.class);
    target.sbTues = Utils.findRequiredViewAsType(source, R.id.sb_alarm_info_tues, "field 'sbTues'", SwitchButton.class);
    target.sbWed = Utils.findRequiredViewAsType(source, R.id.sb_alarm_info_wed, "field 'sbWed'", SwitchButton.class);
    target.sbThur = Utils.findRequiredViewAsType(source, R.id.sb_alarm_info_thur, "field 'sbThur'", SwitchButton.class);
    target.sbFri = Utils.findRequiredViewAsType(source, R.id.sb_alarm_info_fri, "field 'sbFri'", SwitchButton.class);
    target.sbSat = Utils.findRequiredViewAsType(source, R.id.sb_alarm_info_sat, "field 'sbSat'", SwitchButton.class);
    target.sbSun = Utils.findRequiredViewAsType(source, R.id.sb_alarm_info_sun, "field 'sbSun'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchesAlarmInfoActivity target = this.target;
    // Clearing target before the fields means a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same ten fields the constructor set, so the activity holds no views after release.
    target.etTime = null;
    target.sbStatus = null;
    target.etName = null;
    target.sbMon = null;
    target.sbTues = null;
    target.sbWed = null;
    target.sbThur = null;
    target.sbFri = null;
    target.sbSat = null;
    target.sbSun = null;
  }
}
