/*
 * Lists medical reports held in a ListMedicalReportResp, one row per report. It reads the report
 * list from the response on every call rather than copying it, so the rows follow whatever the
 * response holds.
 */
package com.alrirel.zhikang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.bean.response.ListMedicalReportResp;
import com.alrirel.zhikang.bean.response.MedicalReportResp;

/**
 * 体检报告列表：一行一份报告（体检日期时间和说明）
 */
public class MedicalReportListAdapter extends BaseAdapter {
    private Context context;
    private ListMedicalReportResp listMedicalReportResp;

    public MedicalReportListAdapter(Context context, ListMedicalReportResp resp) {
        this.context = context;
        this.listMedicalReportResp = resp;
    }

    public int getCount() {
        // Guards both the response and its inner list, giving zero rows if either is null; getItem
        // relies on only being called for positions below this count.
        return listMedicalReportResp != null && listMedicalReportResp.getMedicalReportList() != null
                ? listMedicalReportResp.getMedicalReportList().size() : 0;
    }

    public MedicalReportResp getItem(int position) {
        return listMedicalReportResp.getMedicalReportList().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses convertView when the ListView supplies one. attachToRoot false lets the
            // parent's layout params apply without adding the row to the parent here.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_medical_report, parent, false);
        }
        // Date and time are joined with one space, so a date D and a time T show as "D T".
        MedicalReportResp medicalReportResp = getItem(position);
        ((TextView) convertView.findViewById(R.id.list_medical_report_date)).setText(medicalReportResp.getDate() + " " + medicalReportResp.getTime());
        ((TextView) convertView.findViewById(R.id.list_medical_report_content)).setText(medicalReportResp.getContent());
        return convertView;
    }
}
