/*
 * Connects BloodShareActivity's eight view fields to its layout, failing at once if any id is
 * absent or of the wrong type, and clears them on unbind.
 */
package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class BloodShareActivity_ViewBinding implements Unbinder {
  private BloodShareActivity target;

  @UiThread
  public BloodShareActivity_ViewBinding(BloodShareActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodShareActivity_ViewBinding(BloodShareActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name when the id is missing or the view is not of the
    // given class, so layout mismatches surface at bind time.
    target.tvShareDate = Utils.findRequiredViewAsType(source, R.id.tv_share_date, "field 'tvShareDate'", TextView.class);
    target.tvShareLabel = Utils.findRequiredViewAsType(source, R.id.tv_share_label, "field 'tvShareLabel'", TextView.class);
    target.tvShareData = Utils.findRequiredViewAsType(source, R.id.tv_share_data, "field 'tvShareData'", TextView.class);
    target.tvShareHint = Utils.findRequiredViewAsType(source, R.id.tv_share_hint, "field 'tvShareHint'", TextView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.tvShareData2 = Utils.findRequiredViewAsType(source, R.id.tv_share_data2, "field 'tvShareData2'", TextView.class);
    target.etAvtor = Utils.findRequiredViewAsType(source, R.id.et_blood_user_info_avator, "field 'etAvtor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodShareActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views, including the
    // avatar view that handler and userListener write to.
    target.tvShareDate = null;
    target.tvShareLabel = null;
    target.tvShareData = null;
    target.tvShareHint = null;
    target.tvShareName = null;
    target.btnShare = null;
    target.tvShareData2 = null;
    target.etAvtor = null;
  }
}
