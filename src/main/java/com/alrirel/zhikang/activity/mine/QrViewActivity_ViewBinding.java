/*
 * Butter Knife binder that fills QrViewActivity.mQrView with the term_setting_qr_view ImageView,
 * and clears it again on unbind.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class QrViewActivity_ViewBinding implements Unbinder {
  private QrViewActivity target;

  @UiThread
  public QrViewActivity_ViewBinding(QrViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrViewActivity_ViewBinding(QrViewActivity target, View source) {
    this.target = target;

    // Throws at bind time if term_setting_qr_view is missing or is not an ImageView.
    target.mQrView = Utils.findRequiredViewAsType(source, R.id.term_setting_qr_view, "field 'mQrView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.mQrView = null;
  }
}
