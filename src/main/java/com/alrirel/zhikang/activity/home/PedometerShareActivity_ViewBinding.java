/*
 * Connects PedometerShareActivity's annotated view fields to views in its layout and later
 * releases them. Each of the seven fields is looked up by id under a source view and cast to its
 * declared type. unbind nulls the same fields and may be called only once per binding.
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

public class PedometerShareActivity_ViewBinding implements Unbinder {
  private PedometerShareActivity target;

  @UiThread
  public PedometerShareActivity_ViewBinding(PedometerShareActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PedometerShareActivity_ViewBinding(PedometerShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type, so no field is ever left null here.
    target.tvShareDate = Utils.findRequiredViewAsType(source, R.id.tv_share_date, "field 'tvShareDate'", TextView.class);
    target.tvShareData2 = Utils.findRequiredViewAsType(source, R.id.tv_share_data2, "field 'tvShareData2'", TextView.class);
    target.tvShareData = Utils.findRequiredViewAsType(source, R.id.tv_share_data, "field 'tvShareData'", TextView.class);
    target.tvShareData3 = Utils.findRequiredViewAsType(source, R.id.tv_share_data3, "field 'tvShareData3'", TextView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.etAvtor = Utils.findRequiredViewAsType(source, R.id.et_pedometer_user_info_avator, "field 'etAvtor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PedometerShareActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    target.tvShareDate = null;
    target.tvShareData2 = null;
    target.tvShareData = null;
    target.tvShareData3 = null;
    target.tvShareName = null;
    target.btnShare = null;
    target.etAvtor = null;
  }
}
