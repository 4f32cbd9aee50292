/*
 * Shows recent heart rate readings, each row with a date, the bpm value and a coloured icon. The
 * icon score measures how close bpm is to 75. It takes 75 minus the distance, divides by 75,
 * rounds half up to two places and multiplies by 100. Scores below 34 pick red, below 67 orange,
 * and anything higher blue.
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
import com.alrirel.zhikang.bean.response.HeartRateResp;

import java.math.BigDecimal;
import java.util.List;

public class LatestHeartRateListAdapter extends BaseAdapter {
	private Context context;
	private List<HeartRateResp> listData;

	public LatestHeartRateListAdapter(Context context, List<HeartRateResp> data) {
		this.context = context;
		this.listData = data;
	}

	public int getCount() {
		// A null or empty list gives zero rows.
		return listData != null && listData.size() > 0 ? listData.size() : 0;
	}

	public HeartRateResp getItem(int position) {
		// Returns null for a null or empty list; otherwise there is no bounds check.
		return listData != null && listData.size() > 0 ? listData.get(position)
				: null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HeartRateResp heartRateResp = getItem(position);
		if (heartRateResp != null) {
			// A null item returns the passed convertView unchanged.
			convertView = LayoutInflater.from(
					context.getApplicationContext()).inflate(
					R.layout.list_latest_heart_rate_sub, null);

			TextView tvLatestHeartData = (TextView) convertView
					.findViewById(R.id.list_heart_date);
			TextView tvLatestHeartValue = (TextView) convertView
					.findViewById(R.id.list_heart_value);
			ImageView ivLatestHeart = (ImageView) convertView
					.findViewById(R.id.heart_rate_img);

			tvLatestHeartData.setText(heartRateResp.getCreatedDate());

			tvLatestHeartValue.setText("心率 : " + heartRateResp.getBpm());

			BigDecimal droundRate = null;
			// A reading more than 75 away from 75 scores 0 instead of going negative.
			if (Math.abs(heartRateResp.getBpm() - 75) > 75) {
				droundRate = new BigDecimal(0);
			} else {
				// Example: 90 bpm is 15 away, so 60 / 75 = 0.80; 40 bpm is 35 away, so 40 / 75
				// rounds to 0.53.
				droundRate = new BigDecimal(75 - Math.abs(heartRateResp
						.getBpm() - 75))
						.divide(new BigDecimal(75), 2, BigDecimal.ROUND_HALF_UP);
			}

			Integer sum = 100;
			// Scaling by 100 keeps the score between 0 and 100, and intValue drops any fraction,
			// so 0.80 gives 80 (blue) and 0.53 gives 53 (orange).
			int drawble = droundRate.multiply(new BigDecimal(sum)).intValue();

			if (drawble < 34) { 		//alter the pic
				ivLatestHeart
						.setImageResource(R.drawable.index_head_rate_red);
			} else if (drawble < 67) {
				ivLatestHeart
						.setImageResource(R.drawable.index_head_rate_orange);
			} else {

				ivLatestHeart
						.setImageResource(R.drawable.index_head_rate_blue);

			}

		}

		return convertView;
	}

}
