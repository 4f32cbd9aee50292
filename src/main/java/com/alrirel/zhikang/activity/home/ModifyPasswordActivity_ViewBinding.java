/*
 * Binds the four ModifyPasswordActivity fields to their layout views by id and clears them again
 * on unbind. The lookups run in the constructor, so it has to be built after the layout is set.
 * unbind may be called only once.
 */
package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.ClearEditText;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The window's decor view is used as the root, so the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type. The quoted
    // field name is used in that error.
    target.mEdOldPassword = Utils.findRequiredViewAsType(source, R.id.ed_old_password, "field 'mEdOldPassword'", ClearEditText.class);
    target.mEdNewPassword1 = Utils.findRequiredViewAsType(source, R.id.ed_new_password1, "field 'mEdNewPassword1'", ClearEditText.class);
    target.mEdNewPassword2 = Utils.findRequiredViewAsType(source, R.id.ed_new_password2, "field 'mEdNewPassword2'", ClearEditText.class);
    target.mBtNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'mBtNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mEdOldPassword = null;
    target.mEdNewPassword1 = null;
    target.mEdNewPassword2 = null;
    target.mBtNext = null;
  }
}
