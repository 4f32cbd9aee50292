/*
 * Butter Knife binder for SelectPicPopupActivity. It looks up the three popup buttons and the
 * surrounding LinearLayout and assigns them to the activity's fields, which must be set before
 * init registers click listeners on them. unbind nulls all four fields once.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class SelectPicPopupActivity_ViewBinding implements Unbinder {
  private SelectPicPopupActivity target;

  @UiThread
  public SelectPicPopupActivity_ViewBinding(SelectPicPopupActivity target) {
    // Uses the window's decor view as the search root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPicPopupActivity_ViewBinding(SelectPicPopupActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing from the layout or has the wrong view
    // type, so a broken layout fails at bind time and not on first click.
    target.mBtPopTakePhoto = Utils.findRequiredViewAsType(source, R.id.popup_take_photo, "field 'mBtPopTakePhoto'", Button.class);
    target.mBtPopPickPhoto = Utils.findRequiredViewAsType(source, R.id.popup_pick_photo, "field 'mBtPopPickPhoto'", Button.class);
    target.mBtPopCancel = Utils.findRequiredViewAsType(source, R.id.popup_cancel, "field 'mBtPopCancel'", Button.class);
    target.mBtPopUpLayout = Utils.findRequiredViewAsType(source, R.id.popup_layout, "field 'mBtPopUpLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPicPopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind call throws instead of clearing the fields again.
    this.target = null;

    target.mBtPopTakePhoto = null;
    target.mBtPopPickPhoto = null;
    target.mBtPopCancel = null;
    target.mBtPopUpLayout = null;
  }
}
