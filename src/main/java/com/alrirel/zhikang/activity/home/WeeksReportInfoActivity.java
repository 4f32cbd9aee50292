/*
 * Shows one weekly health report as six charts: steps, sleep, heart rate, blood pressure, blood
 * oxygen and blood sugar. init shows a loading layout and creates the report model. initData then
 * reads the report id and date range from the launching intent and asks the model for the report,
 * passing the user id kept in SPUtil. The model answers through mWeekReportInfoListener. On
 * success, initCharts replaces the content of each chart container, using the same fromDate and
 * toDate that label the page.
 */
package com.alrirel.zhikang.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.response.ListBloodHistoryResp;
import com.alrirel.zhikang.bean.response.ListBsHistoryResp;
import com.alrirel.zhikang.bean.response.ListHeartRateHistoryResp;
import com.alrirel.zhikang.bean.response.ListOxHistoryResp;
import com.alrirel.zhikang.bean.response.ListPedometerResp;
import com.alrirel.zhikang.bean.response.WeekReportDetailResp;
import com.alrirel.zhikang.enums.CommonEnums;
import com.alrirel.zhikang.model.home.WeekReportModel;
import com.alrirel.zhikang.model.impl.home.WeekReportModelImpl;
import com.alrirel.zhikang.thirds.charts.ChartBloodView;
import com.alrirel.zhikang.thirds.charts.ChartBsView;
import com.alrirel.zhikang.thirds.charts.ChartHeartRateView;
import com.alrirel.zhikang.thirds.charts.ChartOxView;
import com.alrirel.zhikang.thirds.charts.ChartPedometerView;
import com.alrirel.zhikang.thirds.charts.ChartSleepView;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

/**
 * Screen for a single weekly report; the RelativeLayout fields are empty containers that
 * initCharts fills with chart views created in code.
 */
public class WeeksReportInfoActivity extends BaseActivity {
    @BindView(R.id.rlChart_steps)//计步信息
            RelativeLayout rlChartsSteps;
    @BindView(R.id.rlChart_sleeps)//睡眠信息
            RelativeLayout rlChartsSleeps;
    @BindView(R.id.rlChart_hearts)//心率信息
            RelativeLayout rlChartsHearts;
    @BindView(R.id.rlChart_blood)//血压信息
            RelativeLayout rlChartsBlood;
    @BindView(R.id.rlChart_ox)//血氧信息
            RelativeLayout rlChartsOx;
    @BindView(R.id.rlChart_bs)//血糖信息
            RelativeLayout rlChartsBs;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Both dates come from the intent extras in initData and are passed unchanged into the title
     * text and into every chart, so all charts cover the same week.
     */
    private String fromDate;
    private String toDate;
    /**
     * Assigned only in init; initData calls it without a null check, so init must run before
     * initData.
     */
    private WeekReportModel mWeekReportModel;
    private final String Tag = "WeeksReportInfoActivity";

    @Override
    protected void initData() {
        // Falls back to 0 when no user id has been saved, and that 0 is still sent with the
        // request.
        int user_id = SPUtil.getInt(getActivity(), "user_id", 0);
        Bundle bundle = getIntent().getExtras();
        // With no extras, no request is made, so neither listener callback runs to switch away
        // from the loading layout shown in init.
        if (bundle != null) {
            String id = bundle.getString("id");
            fromDate = bundle.getString("fromDate");
            toDate = bundle.getString("toDate");
            // With fromDate "A" and toDate "B" the title reads "  A~B 周报"; a missing extra shows
            // as "null" in the text.
            tvDate.setText("  " + fromDate + "~" + toDate + " 周报");
            //统一调用全部数据
            mWeekReportModel.getWeekReportInfo(user_id, id, mWeekReportInfoListener);
        }

    }

    /**
     * Runs the setup that initData relies on: it shows the loading state first and creates the
     * model that initData uses.
     */
    @Override
    protected void init(View view) {
        showLoadingStateLayout();
        // The model is given this activity, which it may use as its context.
        mWeekReportModel = new WeekReportModelImpl(this);
        getTitleBar().setTitle(getResources().getString(R.string.week_title)).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_weeks_report_info;
    }

    /**
     * Created as a field initializer, so it already exists when initData passes it to the model.
     */
    private WeekReportModel.WeekReportInfoListener mWeekReportInfoListener = new WeekReportModel.WeekReportInfoListener() {

        @Override
        public void success(WeekReportDetailResp weekReportDetailResp) {
                // Leaves the loading state before looking at the response, so a null response ends
                // with the content layout shown and no charts added.
                showSuccessStateLayout();
                Log.i(Tag,"success");
                // Only a non-null response reaches initCharts.
                if(weekReportDetailResp!=null){
                    initCharts(weekReportDetailResp);
                }
        }

        @Override
        public void faild(String message) {
            // The error path also shows the content layout rather than staying on loading; the
            // message text from the model is then shown as given.
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, message);

        }
    };

    /**
     * Rebuilds all six charts from one report, in this order: heart rate, oxygen, blood sugar,
     * blood pressure, steps, sleep. Every chart is week-scoped and uses the stored fromDate and
     * toDate.
     */
    private void initCharts(WeekReportDetailResp datas) {
        if (datas != null) {
            // A single LayoutParams object, filling and centred in its parent, is passed to all
            // six addView calls.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            //心率
            rlChartsHearts.removeAllViews();
            // The container is cleared first, so calling initCharts again replaces the chart
            // instead of stacking a second one. A chart is always added; when the report has no
            // heart-rate data, it gets null and must handle the empty case itself.
            if (datas.getHeartRates() != null) {
                rlChartsHearts.addView(new ChartHeartRateView(this, datas.getHeartRates(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsHearts.addView(new ChartHeartRateView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }

            //血氧
            rlChartsOx.removeAllViews();
            // As with heart rate, a missing oxygen list still produces a chart built with null
            // data.
            if (datas.getOxygens() != null) {
                rlChartsOx.addView(new ChartOxView(this, datas.getOxygens(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsOx.addView(new ChartOxView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }
            //血糖
            rlChartsBs.removeAllViews();
            // A blood-sugar chart is always placed, with null data when the report lacks it.
            if (datas.getBloodSugars() != null) {
                rlChartsBs.addView(new ChartBsView(this, datas.getBloodSugars(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsBs.addView(new ChartBsView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }
            //血压
            rlChartsBlood.removeAllViews();
            // A blood-pressure chart is always placed, with null data when the report lacks it.
            if (datas.getBloodPressures() != null) {
                rlChartsBlood.addView(new ChartBloodView(this, datas.getBloodPressures(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsBlood.addView(new ChartBloodView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }
            //计步
            rlChartsSteps.removeAllViews();
            // A step chart is always placed, with null data when the report has no pedometer
            // entries.
            if (datas.getPedometers() != null) {
                rlChartsSteps.addView(new ChartPedometerView(this, datas.getPedometers(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsSteps.addView(new ChartPedometerView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }
            //睡眠
            rlChartsSleeps.removeAllViews();
            // Sleep is handled last; a missing sleep list still gives a chart with null data.
            if (datas.getSleeps() != null) {
                rlChartsSleeps.addView(new ChartSleepView(this, datas.getSleeps(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsSleeps.addView(new ChartSleepView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }
        }
    }

    /* 初始化 心率图表 */
    private void initHeartCharts( ListHeartRateHistoryResp datas) {
        if (datas != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            //心率
            rlChartsHearts.removeAllViews();
            if (datas.getHeartRates() != null) {
                rlChartsHearts.addView(new ChartHeartRateView(this, datas.getHeartRates(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsHearts.addView(new ChartHeartRateView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }
        }
    }
    /* 初始化 血氧图表 */
    private void initOxCharts( ListOxHistoryResp datas) {
        if (datas != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            //血氧
            rlChartsOx.removeAllViews();
            if (datas.getOxygens() != null) {
                rlChartsOx.addView(new ChartOxView(this, datas.getOxygens(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsOx.addView(new ChartOxView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }
        }
    }
    /* 初始化 血糖图表 */
    private void initBsCharts( ListBsHistoryResp datas) {
        if (datas != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            //血糖
            rlChartsBs.removeAllViews();
            if (datas.getBloodSugars() != null) {
                rlChartsBs.addView(new ChartBsView(this, datas.getBloodSugars(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsBs.addView(new ChartBsView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }
        }
    }

    /* 初始化 血压图表 */
    private void initBloodCharts( ListBloodHistoryResp datas) {
        if (datas != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            //血压
            rlChartsBlood.removeAllViews();
            if (datas.getBloodPressures() != null) {
                rlChartsBlood.addView(new ChartBloodView(this, datas.getBloodPressures(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsBlood.addView(new ChartBloodView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }
        }
    }

    /* 初始化 计步图表 */
    private void initPedometersCharts( ListPedometerResp datas) {
        if (datas != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            //计步
            rlChartsSteps.removeAllViews();
            if (datas.getPedometers() != null) {
                rlChartsSteps.addView(new ChartPedometerView(this, datas.getPedometers(), CommonEnums.HeathQueryEnum.WEEK, fromDate, toDate), params);
            }
            else{
                rlChartsSteps.addView(new ChartPedometerView(this, null, CommonEnums.HeathQueryEnum.WEEK,fromDate, toDate), params);
            }
        }
    }

}
