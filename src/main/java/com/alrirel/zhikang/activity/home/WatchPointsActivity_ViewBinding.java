package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;
import com.amap.api.maps.MapView;

public class WatchPointsActivity_ViewBinding implements Unbinder {
  private WatchPointsActivity target;

  @UiThread
  public WatchPointsActivity_ViewBinding(WatchPointsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchPointsActivity_ViewBinding(WatchPointsActivity target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.mImPlayButton = Utils.findRequiredViewAsType(source, R.id.im_play_button, "field 'mImPlayButton'", ImageView.class);
    target.mSbSpeed = Utils.findRequiredViewAsType(source, R.id.seek_speed_bar, "field 'mSbSpeed'", SeekBar.class);
    target.mSbDuration = Utils.findRequiredViewAsType(source, R.id.seek_duration_bar, "field 'mSbDuration'", SeekBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchPointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.mImPlayButton = null;
    target.mSbSpeed = null;
    target.mSbDuration = null;
    target.mTvTime = null;
    target.mMapView = null;
  }
}
