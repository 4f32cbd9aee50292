/*
 * Binds a list of ServiceBean to list_service_item rows, showing only each service's name.
 */
package com.alrirel.zhikang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.bean.ServiceBean;

import java.util.List;

/**
 * 发现页的服务列表：每项显示服务名称
 */
public class ServiceListAdapter extends BaseAdapter {
    private Context context;
    private List<ServiceBean> listData;

    public ServiceListAdapter(Context context, List<ServiceBean> data) {
        this.context = context;
        this.listData = data;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, since its size is read directly.
        return listData.size();
    }

    @Override
    public ServiceBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Each row is inflated once and then reused from convertView; only the name text is
            // rebound.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_service_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_service_name)).setText(getItem(position).getName());
        return convertView;
    }
}
