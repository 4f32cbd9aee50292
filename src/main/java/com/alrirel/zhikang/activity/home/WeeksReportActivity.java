/*
 * Shows the user's weekly reports as a list and opens WeeksReportInfoActivity for a tapped entry.
 * init creates the WeekReportModel and click handler, and initData starts the fetch, so initData
 * depends on init having run first. The fetch listener stores the response and builds the adapter;
 * the click handler reads that stored response by position, so taps before data arrives do
 * nothing.
 */
package com.alrirel.zhikang.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.WeeksReportListAdapter;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.WeeksReportBean;
import com.alrirel.zhikang.bean.response.ListWeeksReportResp;
import com.alrirel.zhikang.model.home.WeekReportModel;
import com.alrirel.zhikang.model.impl.home.WeekReportModelImpl;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class WeeksReportActivity extends BaseActivity{

    private final String Tag = "WeeksReportActivity";
    @BindView(R.id.lv_week_list)
    ListView mListView;

    private WeekReportModel mWeekReportModel;
    private ListWeeksReportResp mListWeeksReportResp;
    private WeeksReportListAdapter mWeeksReportListAdapter;

    @Override
    protected void initData() {
        // userId is inherited from BaseActivity.
        mWeekReportModel.getWeekReportList(userId, weekReportListListener);
    }
    private WeekReportModel.WeekReportListListener weekReportListListener = new WeekReportModel.WeekReportListListener() {

        @Override
        public void success(ListWeeksReportResp listWeeksReportResp) {
            Log.i(Tag,"devicelisten");
            // Kept so the click handler can look up the tapped entry by position.
            mListWeeksReportResp = listWeeksReportResp;
            mWeeksReportListAdapter = new WeeksReportListAdapter(getActivity(),mListWeeksReportResp);
            mListView.setAdapter(mWeeksReportListAdapter);
        }

        @Override
        public void faild(String errMsg) {
            // On failure no adapter is set and the list stays empty.
            MessageHelper.showInfo(mContext, errMsg);
        }
    };

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.week_title)).setVisibility(View.VISIBLE);
        mWeekReportModel = new WeekReportModelImpl(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards taps made before the response arrives or when the response has no summary
                // list.
                if (mListWeeksReportResp != null && mListWeeksReportResp.getSummaryList() != null){
                    Bundle bundle = new Bundle();
                    // Assumes the adapter shows the summary list in the same order, so the row
                    // position is the list index.
                    WeeksReportBean weeksReportBean = mListWeeksReportResp.getSummaryList().get(position);
                    if (weeksReportBean != null){
                        // The report id and its period bounds are what the detail screen receives.
                        bundle.putString("id",weeksReportBean.getId());
                        bundle.putString("fromDate",weeksReportBean.getPeriodFrom());
                        bundle.putString("toDate",weeksReportBean.getPeriodTo());
                        ActivityUtils.launchActivity(mContext, WeeksReportInfoActivity.class, bundle);
                    }

                }


            }
        });



    }

    @Override
    protected int getViewId() {
        return R.layout.activity_week_list;
    }

}
