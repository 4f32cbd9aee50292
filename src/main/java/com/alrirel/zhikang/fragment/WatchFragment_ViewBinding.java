/*
 * Binds WatchFragment's grid and map fields to the GridView and mapView ids of the given view, and
 * nulls them again on unbind. A second unbind throws.
 */
package com.alrirel.zhikang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.amap.api.maps2d.MapView;

public class WatchFragment_ViewBinding implements Unbinder {
  private WatchFragment target;

  @UiThread
  public WatchFragment_ViewBinding(WatchFragment target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.GridView, "field 'mGridView'", GridView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mMapView = null;
  }
}
