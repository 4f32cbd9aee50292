/*
 * Builds the custom info window for markers on the 3D AMap from three strings fixed at
 * construction. Every marker served by this adapter shows the same name, time and address.
 */
package com.alrirel.zhikang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * 活动轨迹（3D 地图）的信息窗：手表名称、定位时间和地址
 */
public class Info3DWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    private String watchName;
    private String watchAddress;
    private String watchTime;

    public Info3DWindowAdapter(Context context, String watchName, String watchAddress, String watchTime) {
        this.context = context;
        this.watchName = watchName;
        this.watchAddress = watchAddress;
        this.watchTime = watchTime;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on each call without a parent, and the whole window is replaced
        // by it.
        View view = LayoutInflater.from(context).inflate(R.layout.window_info, null);
        ((TextView) view.findViewById(R.id.tv_watch_name)).setText(watchName);
        ((TextView) view.findViewById(R.id.tv_watch_time)).setText(watchTime);
        ((TextView) view.findViewById(R.id.tv_watch_address)).setText(watchAddress);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null, since getInfoWindow already supplies the complete window.
        return null;
    }
}
