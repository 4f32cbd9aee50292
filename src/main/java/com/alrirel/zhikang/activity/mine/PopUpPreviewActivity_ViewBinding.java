/*
 * Butter Knife binder for PopUpPreviewActivity: it looks up the zoom image view and stores it in
 * mZoomImageView, and unbind clears that field.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.MyZoomImageView;

public class PopUpPreviewActivity_ViewBinding implements Unbinder {
  private PopUpPreviewActivity target;

  @UiThread
  public PopUpPreviewActivity_ViewBinding(PopUpPreviewActivity target) {
    // With no root view given, the window's decor view is searched, so the whole activity layout
    // is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopUpPreviewActivity_ViewBinding(PopUpPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if zoom_image_view is missing or not a MyZoomImageView, so a
    // layout change surfaces at bind time.
    target.mZoomImageView = Utils.findRequiredViewAsType(source, R.id.zoom_image_view, "field 'mZoomImageView'", MyZoomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopUpPreviewActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZoomImageView = null;
  }
}
