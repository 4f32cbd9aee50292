/*
 * Lists weekly reports from a ListWeeksReportResp, one row per summary entry. It reads the list
 * from the response on every call, so the row count follows the response.
 */
package com.alrirel.zhikang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.bean.WeeksReportBean;
import com.alrirel.zhikang.bean.response.ListWeeksReportResp;

/**
 * 周报列表：一行一周（起止日期），行号即 summaryList 的下标
 */
public class WeeksReportListAdapter extends BaseAdapter {
    private Context context;
    private ListWeeksReportResp listWeeksReportResp;

    public WeeksReportListAdapter(Context context, ListWeeksReportResp resp) {
        this.context = context;
        this.listWeeksReportResp = resp;
    }

    public int getCount() {
        // Both the response and its summary list may be null, and either case gives zero rows.
        return listWeeksReportResp != null && listWeeksReportResp.getSummaryList() != null
                ? listWeeksReportResp.getSummaryList().size() : 0;
    }

    public WeeksReportBean getItem(int position) {
        // Has no null check; it is called only for positions under getCount, which is zero when no
        // list exists.
        return listWeeksReportResp.getSummaryList().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_week_report_sub, parent, false);
        }
        WeeksReportBean weeksReportBean = getItem(position);
        TextView tvWeekDate = (TextView) convertView.findViewById(R.id.list_week_date);
        // The start and end are joined with a tilde and the suffix 周报, so A and B give "A~B 周报".
        tvWeekDate.setText(weeksReportBean.getPeriodFrom() + "~" + weeksReportBean.getPeriodTo() + " 周报");
        return convertView;
    }
}
