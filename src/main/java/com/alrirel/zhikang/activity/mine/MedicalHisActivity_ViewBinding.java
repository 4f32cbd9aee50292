/*
 * Binds the three image views of MedicalHisActivity to their layout ids and later releases them.
 * Binding can start from the window's decor view or from a given root, and unbind is allowed once.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class MedicalHisActivity_ViewBinding implements Unbinder {
  private MedicalHisActivity target;

  @UiThread
  public MedicalHisActivity_ViewBinding(MedicalHisActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalHisActivity_ViewBinding(MedicalHisActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time when its id is missing or the view is not an
    // ImageView.
    target.mIvMedicalHis1 = Utils.findRequiredViewAsType(source, R.id.medical_his_pic1, "field 'mIvMedicalHis1'", ImageView.class);
    target.mIvMedicalHis2 = Utils.findRequiredViewAsType(source, R.id.medical_his_pic2, "field 'mIvMedicalHis2'", ImageView.class);
    target.mIvMedicalHis3 = Utils.findRequiredViewAsType(source, R.id.medical_his_pic3, "field 'mIvMedicalHis3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalHisActivity target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMedicalHis1 = null;
    target.mIvMedicalHis2 = null;
    target.mIvMedicalHis3 = null;
  }
}
