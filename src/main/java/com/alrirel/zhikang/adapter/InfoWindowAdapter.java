/*
 * Gives the same info window as the 3D adapter, but for the 2D AMap classes, and adds the watch
 * phone number. The strings are fixed at construction and shared by every marker this adapter
 * serves.
 */
package com.alrirel.zhikang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

/**
 * 实时定位（2D 地图）的信息窗：手表名称、定位时间、地址和手表电话；latLng 是所属标记的位置，窗里只显示文字
 */
public class InfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    private String watchName;
    private String watchAddress;
    private String watchTime;
    private String watchMobileNo;

    public InfoWindowAdapter(Context context, String watchName, String watchAddress, String watchTime, String watchMobileNo, LatLng latLng) {
        this.context = context;
        this.watchName = watchName;
        this.watchAddress = watchAddress;
        this.watchTime = watchTime;
        this.watchMobileNo = watchMobileNo;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Uses the same window_info layout as the 3D adapter, inflated afresh on each call.
        View view = LayoutInflater.from(context).inflate(R.layout.window_info, null);
        ((TextView) view.findViewById(R.id.tv_watch_name)).setText(watchName);
        ((TextView) view.findViewById(R.id.tv_watch_time)).setText(watchTime);
        ((TextView) view.findViewById(R.id.tv_watch_address)).setText(watchAddress);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_watch_phone);
        tvPhone.setText(watchMobileNo);
        // The phone row is forced visible here; the 3D adapter leaves it as the layout defines it.
        tvPhone.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null, since getInfoWindow already supplies the complete window.
        return null;
    }
}
