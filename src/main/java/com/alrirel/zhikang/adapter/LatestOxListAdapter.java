/*
 * Shows recent blood oxygen readings in a ListView, one row per reading with its date, its ox
 * value as a percentage and a coloured icon. Count and item lookups both treat a null or empty
 * list as no data.
 */
package com.alrirel.zhikang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.bean.response.OxResp;

import java.util.List;

/**
 * Recent blood oxygen readings. The icon colour comes from the percent value supplied with each
 * reading.
 */
public class LatestOxListAdapter extends BaseAdapter {
	private Context context;
	private List<OxResp> listData;

	public LatestOxListAdapter(Context context, List<OxResp> data) {
		this.context = context;
		this.listData = data;
	}

	public int getCount() {
		// Null and empty both give 0 rows, so getView is never asked for a position in a missing
		// list.
		return listData != null && listData.size() > 0 ? listData.size() : 0;
	}

	public OxResp getItem(int position) {
		// Returns null when there is no data; getView then hands back the convertView it received,
		// unchanged.
		return listData != null && listData.size() > 0 ? listData.get(position)
				: null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		OxResp oxResp = getItem(position);
		if (oxResp != null) {
			// A fresh row is inflated on every call, so any recycled convertView is replaced
			// rather than rebound.
			convertView = LayoutInflater.from(
					context.getApplicationContext()).inflate(
					R.layout.list_latest_ox_sub, null);

			TextView tvLatestOxData = (TextView) convertView
					.findViewById(R.id.list_ox_date);
			TextView tvLatestOxValue = (TextView) convertView
					.findViewById(R.id.list_ox_value);
			ImageView ivLatestOx = (ImageView) convertView
					.findViewById(R.id.ox_img);

			tvLatestOxData.setText(oxResp.getCreatedDate());
			tvLatestOxValue.setText("血氧 : " + oxResp.getOx() + "%");

			// The percent is split into thirds: below 34 is red, 34 to 66 is orange, and 67 and up
			// is blue. For example, 33 shows red, 50 orange and 67 blue.
			int drawble = oxResp.getPercent();
			if (drawble < 34) { 		//alter the pic
				ivLatestOx
						.setImageResource(R.drawable.index_ox_red);
			} else if (drawble < 67) {
				ivLatestOx
						.setImageResource(R.drawable.index_ox_orange);
			} else {

				ivLatestOx
						.setImageResource(R.drawable.index_ox_blue);

			}

		}

		return convertView;
	}

}
