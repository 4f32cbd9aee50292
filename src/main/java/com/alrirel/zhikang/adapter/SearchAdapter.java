/*
 * Binds a list of SearchLocationBean to list_search_item rows, reusing recycled rows and reporting
 * zero rows for a null list.
 */
package com.alrirel.zhikang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.bean.SearchLocationBean;

import java.util.List;

/**
 * 围栏地址搜索结果列表：每行一个地点的名称和地址
 */
public class SearchAdapter extends BaseAdapter {
    private Context context;
    private List<SearchLocationBean> listData;

    public SearchAdapter(Context context, List<SearchLocationBean> data) {
        this.context = context;
        this.listData = data;
    }

    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    public SearchLocationBean getItem(int position) {
        // Has no bounds or null check, so it is valid only for positions below getCount, which the
        // ListView keeps to.
        return listData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the list's layout params apply.
            // Later calls reuse this row and reset only its two texts.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_search_item, parent, false);
        }
        SearchLocationBean searchLocationBean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_search_name)).setText(searchLocationBean.getName());
        ((TextView) convertView.findViewById(R.id.tv_search_address)).setText(searchLocationBean.getAddress());
        return convertView;
    }
}
