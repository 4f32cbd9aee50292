/*
 * Shows recent blood pressure readings, each row with a date, the systolic and diastolic values
 * and a coloured icon. The icon comes from a score from 0 to 100. Each value is rated by how close
 * it is to a midpoint, 120 for systolic and 80 for diastolic, as a fraction from 0 to 1. The two
 * fractions are added and scaled by 50. Scores below 34 pick red, below 67 orange, and anything
 * higher blue.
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
import com.alrirel.zhikang.bean.response.BloodPressureResp;

import java.math.BigDecimal;
import java.util.List;

public class LatestBloodListAdapter extends BaseAdapter {
    private Context context;
    private List<BloodPressureResp> listData;

    public LatestBloodListAdapter(Context context, List<BloodPressureResp> data) {
        this.context = context;
        this.listData = data;
    }

    public int getCount() {
        // A null or empty list gives zero rows.
        return listData != null && listData.size() > 0 ? listData.size() : 0;
    }

    public BloodPressureResp getItem(int position) {
        // Returns null for a null or empty list; otherwise there is no bounds check.
        return listData != null && listData.size() > 0 ? listData.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BloodPressureResp bloodPressureResp = getItem(position);
        if (bloodPressureResp != null) {
            // A null item returns the passed convertView unchanged.
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.list_latest_blood_sub, null);
            TextView tvLatestBloodData = (TextView) convertView.findViewById(R.id.list_blood_date);
            TextView tvLatestBloodValue = (TextView) convertView.findViewById(R.id.list_blood_value);
            ImageView ivLatestBlood = (ImageView) convertView.findViewById(R.id.blood_img);

            tvLatestBloodData.setText(bloodPressureResp.getCreatedDate().toString());
            tvLatestBloodValue.setText("收缩压" + bloodPressureResp.getSbp() + "/" + "舒张压" + bloodPressureResp.getDbp());

            BigDecimal sbpDegree = null;
            // A systolic value more than 120 away from 120 scores 0 instead of going negative.
            if (Math.abs(bloodPressureResp.getSbp() - 120) > 120) {
                sbpDegree = new BigDecimal(0);
            } else {
                // Example: systolic 140 is 20 away, so (120 - 20) / 120 rounds to 0.83, while
                // systolic 120 gives 1.00.
                sbpDegree = new BigDecimal(120 - Math.abs(bloodPressureResp.getSbp() - 120)).divide(new BigDecimal(120), 2, BigDecimal.ROUND_HALF_UP);
            }

            BigDecimal dbpDegree = null;
            // A diastolic value more than 80 away from 80 scores 0.
            if (Math.abs(bloodPressureResp.getDbp() - 80) > 80) {
                dbpDegree = new BigDecimal(0);
            } else {
                // Example: diastolic 90 is 10 away, so 70 / 80 = 0.875, which rounds half up to
                // 0.88.
                dbpDegree = new BigDecimal(80 - Math.abs(bloodPressureResp.getDbp() - 80)).divide(new BigDecimal(80), 2, BigDecimal.ROUND_HALF_UP);
            }
            Integer sum = 50;
            // Continuing the example, (0.83 + 0.88) x 50 = 85.5, and intValue cuts it to 85, which
            // picks blue; the highest possible score is 2.00 x 50 = 100.
            int drawble = sbpDegree.add(dbpDegree).multiply(new BigDecimal(sum)).intValue();
            if (drawble < 34) { //alter the pic
                ivLatestBlood.setImageResource(R.drawable.index_blood_red);
            } else if (drawble < 67) {
                ivLatestBlood.setImageResource(R.drawable.index_blood_orange);
            } else {
                ivLatestBlood.setImageResource(R.drawable.index_blood_blue);
            }
        }
        return convertView;
    }
}
