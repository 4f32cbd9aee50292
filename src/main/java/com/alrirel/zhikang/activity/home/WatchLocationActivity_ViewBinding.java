package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.amap.api.maps2d.MapView;

public class WatchLocationActivity_ViewBinding implements Unbinder {
  private WatchLocationActivity target;

  @UiThread
  public WatchLocationActivity_ViewBinding(WatchLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchLocationActivity_ViewBinding(WatchLocationActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mIvGps = Utils.findRequiredViewAsType(source, R.id.gps, "field 'mIvGps'", ImageView.class);
    target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mIvRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mIvGps = null;
    target.mIvRefresh = null;
  }
}
