/*
 * Shows a user's heart rate history for a chosen day or month: it reads the stored user id,
 * requests the history through HeartRateModel, and fills three value labels and a chart from the
 * reply. The mode field picks between day and month. The day and month buttons switch it and send
 * a new request, while tapping the date label opens a date picker in day mode or a year-month
 * wheel in month mode. Each request gets a wrapper listener from replyFor that remembers the mode
 * it was sent in, and the shared listener draws the chart with the current mode. The model is
 * created in init, so it must exist before initData starts the first day query.
 */
package com.alrirel.zhikang.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseFragment;
import com.alrirel.zhikang.bean.response.ListHeartRateHistoryResp;
import com.alrirel.zhikang.enums.CommonEnums;
import com.alrirel.zhikang.enums.CommonEnums.HeathQueryEnum;
import com.alrirel.zhikang.model.home.HeartRateModel;
import com.alrirel.zhikang.model.impl.home.HeartRateModelImpl;
import com.alrirel.zhikang.thirds.charts.ChartHeartRateView;
import com.alrirel.zhikang.utils.DateUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HeartRateHistoryFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private static final String EXTRA_CONTENT = "content";
    private final String Tag = "HeartRateHistoryFragment";

    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Despite its name, this label shows the highest bpm of the reply; tvMilegae shows the average
     * and tvCalorie the lowest, as set in the success callback.
     */
    @BindView(R.id.tv_steps_count)
    TextView tvStepsCount;
    @BindView(R.id.rlChart)
    RelativeLayout rlCharts;
    @BindView(R.id.tv_milegae)
    TextView tvMilegae;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.iv_health_day)
    TextView ivHealthDahy;
    @BindView(R.id.iv_health_month)
    TextView ivHealthMonth;

    /**
     * Read from shared preferences under "user_id"; when nothing is stored it is 0, and that 0 is
     * sent to the model as is.
     */
    private int userId;

    /**
     * Day of the current or last day query; the day button queries it again and the date picker
     * opens on it.
     */
    private Date selectDate;
    /**
     * Year-month text of the last month query in year/month form; it stays empty until the first
     * month query, and downloadMonthData treats empty as a request for DateUtils.getLastMonth().
     */
    private String selectYearMonth = "";

    HeartRateModel mHeartRateModel;
    //当前查询时间段（日表/月表）
    private HeathQueryEnum mHeathQueryEnum;


    public HeartRateHistoryFragment() {

    }

    /**
     * Puts content into the arguments bundle under the "content" key, so it stays attached to the
     * fragment through Android's argument handling.
     */
    public static HeartRateHistoryFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CONTENT, content);
        HeartRateHistoryFragment fragment = new HeartRateHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Starts in day mode for today, so selectDate is set before any click can query it again.
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
        downloadDayData(new Date());
    }

    private void downloadDayData(Date date) {
        selectDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(DateUtils.toDateString(date));
        // Calendar.MONTH counts from 0, so the increment turns index 2 into "3"; year, month and
        // day go out as unpadded decimal strings.
        int month = calendar.get(Calendar.MONTH);
        ++month;
        // The listener is wrapped with the mode at send time, so a late reply is checked against
        // whatever mode is current when it arrives.
        mHeartRateModel.getHeartRateHistory(userId, "" + calendar.get(Calendar.YEAR)
                , "" + month
                , "" + calendar.get(Calendar.DAY_OF_MONTH)
                , replyFor(mHeathQueryEnum));
    }

    private void downloadMonthData(String yearAndMonth) {


        // An empty value, as on the first switch to month mode, is replaced by last month.
        if (TextUtils.isEmpty(yearAndMonth)) {
            yearAndMonth = DateUtils.getLastMonth();
        }
        selectYearMonth = yearAndMonth;
        tvDate.setText(yearAndMonth);
        // The text must contain "/": the first part is sent as the year and the second as the
        // month, with an empty day. Without a "/", dateAry has one element and reading dateAry[1]
        // throws.
        String[] dateAry = yearAndMonth.split("/");
        mHeartRateModel.getHeartRateHistory(userId, dateAry[0], dateAry[1], "", replyFor(mHeathQueryEnum));


    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {

        mHeartRateModel = new HeartRateModelImpl(getActivity());

        // Sets the title text, then hides the whole title bar, so that text is not shown on this
        // screen.
        getTitleBar().setTitle(getResources().getString(R.string.heart_rate_status)).setVisibility(View.GONE);

        tvDate.setOnClickListener(this);
        ivHealthDahy.setOnClickListener(this);
        ivHealthMonth.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_heart_rate_history;
    }


    // 数据结果回调接口
    HeartRateModel.HeartRateHistoryListener mHeartRateHistoryListener = new HeartRateModel.HeartRateHistoryListener() {

        @Override
        public void success(ListHeartRateHistoryResp headResp) {

            // Called on both success and failure, so the same state layout appears whatever the
            // outcome; a null reply changes nothing else.
            showSuccessStateLayout();
            if (headResp != null) {
                tvStepsCount.setText(headResp.getBpmHigh() + "");
                tvMilegae.setText(headResp.getBpmAverage() + "");
                tvCalorie.setText(headResp.getBpmLow() + "");
                // replyFor passes on only replies of the current mode.
                initCharts(headResp, mHeathQueryEnum);
            }
        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getContext(), message);
        }
    };

    /**
     * Passes on the reply of a request sent in the given mode only while the screen is still in
     * that mode; a late reply of the other mode is dropped, the newer request's reply follows it.
     */
    private HeartRateModel.HeartRateHistoryListener replyFor(final HeathQueryEnum mode) {
        return new HeartRateModel.HeartRateHistoryListener() {
            @Override
            public void success(ListHeartRateHistoryResp headResp) {
                if (mode == mHeathQueryEnum) {
                    mHeartRateHistoryListener.success(headResp);
                }
            }

            @Override
            public void failed(String message) {
                // Failures pass through whatever the mode, so an error from a request of the other
                // mode still shows its message.
                mHeartRateHistoryListener.failed(message);
            }
        };
    }

    /**
     * 初始化charts
     */
    private void initCharts(ListHeartRateHistoryResp datas, HeathQueryEnum heathQueryEnum) {
        if (datas != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Removing old views first keeps a single chart in the container, so each reply
            // replaces the previous chart instead of stacking a new one on top.
            rlCharts.removeAllViews();
            // The chart is built from the reply's heart rate list and the given mode; the last two
            // constructor arguments are passed as null.
            rlCharts.addView(new ChartHeartRateView(getActivity(), datas.getHeartRates(), heathQueryEnum, null, null), params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                if (mHeathQueryEnum == HeathQueryEnum.DAY) {

                    Calendar now = Calendar.getInstance();

                    // Covers the case where no day query has set selectDate yet by falling back to
                    // the current date.
                    if (selectDate == null) {
                        selectDate = DateUtils.getNowDate();
                    }
                    now.setTime(selectDate);

                    // The picker takes the zero-based month straight from Calendar, which is why
                    // onDateSet adds one to the month it receives back.
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), false);
                    datePickerDialog.setVibrate(true);
                    // Only years from 2016 to 2030 can be picked.
                    datePickerDialog.setYearRange(2016, 2030);
                    datePickerDialog.show(getFragmentManager(), "datepicker");

                } else {
                    // 选择年月
                    View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wheel_view, null);
                    final com.alrirel.zhikang.view.WheelView wv = (com.alrirel.zhikang.view.WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    // Items come from DateUtils.getLastYearMonths() and the wheel opens on the
                    // first one; the chosen text goes unchanged to downloadMonthData, which needs
                    // year/month form.
                    wv.setOffset(1);
                    wv.setItems(DateUtils.getLastYearMonths());
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new com.alrirel.zhikang.view.WheelView.OnWheelViewListener() {
                    });
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    builder.setTitle("请选择年月").setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads the wheel's item only when OK is pressed; closing the
                                    // dialog any other way starts no query.
                                    downloadMonthData(wv.getSeletedItem());
                                }
                            }).show();
                }

                break;
            case R.id.iv_health_day:// 日表
                // The mode changes before the query, so replyFor captures the new mode and a
                // pending month reply is dropped.
                mHeathQueryEnum = HeathQueryEnum.DAY;
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_on));
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_off));
                downloadDayData(selectDate);
                break;

            case R.id.iv_health_month:// 月表
                mHeathQueryEnum = HeathQueryEnum.MONTH;
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_on));
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_off));
                // Queries again for the last chosen month, or for last month if none has been
                // chosen yet.
                downloadMonthData(selectYearMonth);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        {
            // 更改日期
            month += 1;
            String dateStr = year + "-" + month + "-" + day;
            // The built string is unpadded, such as Y-1-9, but SimpleDateFormat reads numeric
            // fields of any width here, giving the ninth day of the first month at midnight local
            // time.
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = fmt.parse(dateStr);
                downloadDayData(date);
            } catch (ParseException e) {
                // A parse failure is only logged, with an empty tag; no query is sent and the
                // screen keeps its previous day.
                Log.e("", e.toString());
            }
        }
    }
}
