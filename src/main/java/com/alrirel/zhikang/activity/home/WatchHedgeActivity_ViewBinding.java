/*
 * Binds the views of WatchHedgeActivity to its annotated fields and clears them again. The
 * constructor looks up each view by id under the given root and assigns it to the matching field,
 * and unbind nulls the same fields; unbind may run only once per binding.
 */
package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.view.ClearEditText;

public class WatchHedgeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; nulled by unbind, which marks the binding as cleared.
   */
  private WatchHedgeActivity target;

  @UiThread
  public WatchHedgeActivity_ViewBinding(WatchHedgeActivity target) {
    // With no root given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchHedgeActivity_ViewBinding(WatchHedgeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type, so the layout must contain all twelve views with these types.
    target.mMapSearchView = Utils.findRequiredViewAsType(source, R.id.sw_map_hedge, "field 'mMapSearchView'", SearchView.class);
    target.mLsSearchPlace = Utils.findRequiredViewAsType(source, R.id.ls_search, "field 'mLsSearchPlace'", ListView.class);
    target.mRlHedgeName = Utils.findRequiredViewAsType(source, R.id.rl_hedge_name, "field 'mRlHedgeName'", RelativeLayout.class);
    target.mRlHedgeCenterAddress = Utils.findRequiredViewAsType(source, R.id.rl_hedge_center_address, "field 'mRlHedgeCenterAddress'", RelativeLayout.class);
    target.mRlMapHedeg = Utils.findRequiredViewAsType(source, R.id.rl_map_hedge, "field 'mRlMapHedeg'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mMapHedgeCircle = Utils.findRequiredViewAsType(source, R.id.map_hedge_circle, "field 'mMapHedgeCircle'", TextView.class);
    target.mBtRadius = Utils.findRequiredViewAsType(source, R.id.btn_radius, "field 'mBtRadius'", Button.class);
    target.mBtRadiusValue = Utils.findRequiredViewAsType(source, R.id.btn_radius_value, "field 'mBtRadiusValue'", TextView.class);
    target.mMapHedgeCenter = Utils.findRequiredViewAsType(source, R.id.map_hedge_center, "field 'mMapHedgeCenter'", ImageView.class);
    target.mMapHedgeName = Utils.findRequiredViewAsType(source, R.id.ed_hedge_name, "field 'mMapHedgeName'", ClearEditText.class);
    target.mMapHedgeCenterAddress = Utils.findRequiredViewAsType(source, R.id.map_hedge_center_address, "field 'mMapHedgeCenterAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchHedgeActivity target = this.target;
    // A second call throws, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields no longer point at its views.
    target.mMapSearchView = null;
    target.mLsSearchPlace = null;
    target.mRlHedgeName = null;
    target.mRlHedgeCenterAddress = null;
    target.mRlMapHedeg = null;
    target.mMapView = null;
    target.mMapHedgeCircle = null;
    target.mBtRadius = null;
    target.mBtRadiusValue = null;
    target.mMapHedgeCenter = null;
    target.mMapHedgeName = null;
    target.mMapHedgeCenterAddress = null;
  }
}
