/*
 * Shows recent blood sugar readings, each row with a date, the sugar value and a coloured icon.
 * The icon score comes ready-made from BsResp.getPercent() instead of being computed here. Below
 * 34 shows red, below 67 orange, and anything higher blue.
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
import com.alrirel.zhikang.bean.response.BsResp;

import java.util.List;

public class LatestBsListAdapter extends BaseAdapter {
	private Context context;
	private List<BsResp> listData;

	public LatestBsListAdapter(Context context, List<BsResp> data) {
		this.context = context;
		this.listData = data;
	}

	public int getCount() {
		// A null or empty list gives zero rows.
		return listData != null && listData.size() > 0 ? listData.size() : 0;
	}

	public BsResp getItem(int position) {
		// Returns null for a null or empty list; otherwise there is no bounds check.
		return listData != null && listData.size() > 0 ? listData.get(position)
				: null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BsResp bsResp = getItem(position);
		if (bsResp != null) {
			// A fresh row is inflated each call; for a null item the passed convertView is
			// returned unchanged.
			convertView = LayoutInflater.from(
					context.getApplicationContext()).inflate(
					R.layout.list_latest_bs_sub, null);

			TextView tvLatestBsData = (TextView) convertView
					.findViewById(R.id.list_bs_date);
			TextView tvLatestBsValue = (TextView) convertView
					.findViewById(R.id.list_bs_value);
			ImageView ivLatestBs = (ImageView) convertView
					.findViewById(R.id.bs_img);

			tvLatestBsData.setText(bsResp.getCreatedDate());
			tvLatestBsValue.setText("血糖 : " + bsResp.getBloodSugar());

			// The percent is not clamped, so a value below 0 shows red and one above 100 shows
			// blue.
			int drawble = bsResp.getPercent();
			if (drawble < 34) { 		//alter the pic
				ivLatestBs
						.setImageResource(R.drawable.index_sugar_red);
			} else if (drawble < 67) {
				ivLatestBs
						.setImageResource(R.drawable.index_sugar_orange);
			} else {

				ivLatestBs
						.setImageResource(R.drawable.index_sugar_blue);

			}

		}

		return convertView;
	}

}
