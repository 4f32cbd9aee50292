/*
 * Shows one user's sleep history as a chart plus deep and light sleep hour and minute totals, in a
 * day mode or a month mode. The first load asks the sleep model for yesterday in day mode. The day
 * and month buttons switch the mode and send a new request. The date label opens a picker that
 * reloads a chosen day. Each request's reply goes through replyFor, which checks it against the
 * mode the screen is in when the reply arrives. Only a reply whose mode still matches reaches the
 * shared listener that redraws the views.
 */
package com.alrirel.zhikang.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseFragment;
import com.alrirel.zhikang.bean.response.ListSleepResp;
import com.alrirel.zhikang.enums.CommonEnums;
import com.alrirel.zhikang.model.home.SleepModel;
import com.alrirel.zhikang.model.impl.home.SleepModelImpl;
import com.alrirel.zhikang.thirds.charts.ChartSleepView;
import com.alrirel.zhikang.utils.DateUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SleepHistoryFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    SleepModel mSleepModel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rlChart)
    RelativeLayout rlCharts;
    @BindView(R.id.tv_sleep_deep_hour)
    TextView tvDeepHour;
    @BindView(R.id.tv_sleep_light_hour)
    TextView tvLightHour;
    @BindView(R.id.tv_sleep_deep_minute)
    TextView tvDeepMinute;
    @BindView(R.id.tv_sleep_light_minute)
    TextView tvLightMinute;

    @BindView(R.id.iv_health_day)
    TextView ivHealthDahy;
    @BindView(R.id.iv_health_month)
    TextView ivHealthMonth;

    private int userId;
    private final String Tag = "SHActivity";

    private CommonEnums.HeathQueryEnum mHeathQueryEnum;

    /**
     * Shared reply handler: on success it rebuilds the chart with the current mode and copies the
     * four duration strings into their labels; on failure it only shows the message. Both paths
     * first call showSuccessStateLayout.
     */
    private SleepModel.SleepListener mSleepListener = new SleepModel.SleepListener() {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.N)
        public void success(ListSleepResp headResp) {
            showSuccessStateLayout();
            if (headResp != null) {
                initCharts(headResp, mHeathQueryEnum);
                tvDeepHour.setText(headResp.getDeepSleepHour());
                tvLightHour.setText(headResp.getLightSleepHour());
                tvDeepMinute.setText(headResp.getDeepSleepMinute());
                tvLightMinute.setText(headResp.getLightSleepMinute());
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
    private SleepModel.SleepListener replyFor(final CommonEnums.HeathQueryEnum mode) {
        return new SleepModel.SleepListener() {
            @Override
            public void success(ListSleepResp headResp) {
                // Compares the mode captured when the request was sent with the live field, so a
                // day reply that lands after switching to month is ignored.
                if (mode == mHeathQueryEnum) {
                    mSleepListener.success(headResp);
                }
            }

            @Override
            public void failed(String message) {
                // Failures are passed on whatever the mode, so an error from a superseded request
                // is still shown.
                mSleepListener.failed(message);
            }
        };
    }

    private static final String EXTRA_CONTENT = "content";

    /**
     * Stores the given text under EXTRA_CONTENT in the fragment's arguments bundle.
     */
    public static SleepHistoryFragment newInstance(String content) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_CONTENT, content);
        SleepHistoryFragment sleepHistoryFragment = new SleepHistoryFragment();
        sleepHistoryFragment.setArguments(arguments);
        return sleepHistoryFragment;
    }

    @Override
    protected void initData() {
        // Falls back to 0 when no user id has been stored.
        userId = SPUtil.getInt(getActivity(), "user_id", 0);

        mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;

        Calendar ca = Calendar.getInstance();

        // Day mode opens on yesterday, not today.
        ca.add(Calendar.DATE, -1);// 得到前一天
        Date date = ca.getTime();
        downloadDayData(date);
    }

    private void downloadDayData(Date date) {
        // Remembered so that the day button and the date picker later reuse this date.
        this.selectDate = date;
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.setTime(date);
        tvDate.setText(DateUtils.toDateString(date));
        // Calendar months count from 0, so March (2) is sent as "3"; with day 5 of 2020 the
        // request is ("2020", "3", "5").
        int month = ca.get(Calendar.MONTH) + 1;
        // mSleepModel is assigned only in init, so it must have run before any download.
        mSleepModel.getSleep(userId, ca.get(Calendar.YEAR) + "", month + "", ca.get(Calendar.DATE) + "", replyFor(mHeathQueryEnum));
    }

    private Date selectDate;
    /**
     * Stays empty until the first switch to month mode fills it.
     */
    private String selectYearMonth = "";

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mSleepModel = new SleepModelImpl(getActivity());

        // Sets the title text but hides the title bar.
        getTitleBar().setTitle(getResources().getString(R.string.sleep_status)).setVisibility(View.GONE);

        tvDate.setOnClickListener(this);
        ivHealthDahy.setOnClickListener(this);
        ivHealthMonth.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_sleep_history;
    }


    private void initCharts(ListSleepResp datas, CommonEnums.HeathQueryEnum heathQueryEnum) {
        if (datas != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Clears the previous chart so that each reply replaces the view instead of stacking
            // on top of it.
            rlCharts.removeAllViews();
            rlCharts.addView(new ChartSleepView(getActivity(), datas.getSleeps(), heathQueryEnum, null, null), lp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                // The picker only opens in day mode; in month mode a tap on the date does nothing.
                if (mHeathQueryEnum == CommonEnums.HeathQueryEnum.DAY) {
                    Calendar calendar_date = Calendar.getInstance();
                    // Falls back to today if no day has been loaded yet.
                    if (selectDate == null) {
                        selectDate = DateUtils.getNowDate();
                    }
                    calendar_date.setTime(selectDate);
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                            calendar_date.get(Calendar.YEAR), calendar_date.get(Calendar.MONTH),
                            calendar_date.get(Calendar.DATE), false);
                    datePickerDialog.setVibrate(true);
                    // The picker only offers years 2016 to 2030.
                    datePickerDialog.setYearRange(2016, 2030);
                    datePickerDialog.show(getFragmentManager(), "datepicker");
                }
                break;
            case R.id.iv_health_day:

                mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_on));
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_off));

                // Reloads the last chosen day rather than resetting to yesterday.
                downloadDayData(selectDate);

                break;
            case R.id.iv_health_month:
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.MONTH;
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_on));
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_off));

                // The first switch loads the previous month; the empty day asks for the whole month.
                if (TextUtils.isEmpty(selectYearMonth)) {
                    selectYearMonth = DateUtils.getLastMonth();
                }
                tvDate.setText(selectYearMonth);
                // Expects a "year/month" string: index 0 is sent as the year and index 1 as the
                // month.
                String[] dateAry = selectYearMonth.split("/");
                mSleepModel.getSleep(userId, dateAry[0], dateAry[1], "", replyFor(mHeathQueryEnum));
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog,
                          int year, int month, int day) {
        // The picker reports zero-based months, so month 2 is shown and sent as 3.
        int display_month = month + 1;
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            // Builds a string such as "2020-3-5". If it fails to parse, the error is only logged
            // and no request is sent.
            date = fmt.parse(year + "-" + display_month + "-" + day);
            downloadDayData(date);
        } catch (ParseException e) {
            Log.e("", e.toString());
        }
    }
}
