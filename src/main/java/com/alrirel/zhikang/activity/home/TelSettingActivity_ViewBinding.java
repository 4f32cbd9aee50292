/*
 * Binds the three views of TelSettingActivity to its fields by their layout ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails when an id is missing or the view has another type.
 */
package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.suke.widget.SwitchButton;

public class TelSettingActivity_ViewBinding implements Unbinder {
  private TelSettingActivity target;

  @UiThread
  public TelSettingActivity_ViewBinding(TelSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelSettingActivity_ViewBinding(TelSettingActivity target, View source) {
    this.target = target;

    target.mSwMoveFlg = Utils.findRequiredViewAsType(source, R.id.tel_move_flg, "field 'mSwMoveFlg'", SwitchButton.class);
    target.btBindWatch = Utils.findRequiredViewAsType(source, R.id.bt_bind_watch, "field 'btBindWatch'", Button.class);
    target.btResetPassword = Utils.findRequiredViewAsType(source, R.id.bt_reset_password, "field 'btResetPassword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelSettingActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwMoveFlg = null;
    target.btBindWatch = null;
    target.btResetPassword = null;
  }
}
