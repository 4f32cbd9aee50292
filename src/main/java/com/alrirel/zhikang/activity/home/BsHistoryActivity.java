/*
 * Shows a user's blood sugar history for one day or one month. It asks BsModel for a period's
 * records and fills three value labels and a chart from the reply. The screen keeps one mode at a
 * time in mHeathQueryEnum, plus the last chosen day (selectDate) and month (selectYearMonth), so
 * switching modes re-requests the period last picked in that mode. Every request goes through
 * replyFor, which checks the mode again when the reply arrives before handing it to the shared
 * listener. init creates the model and wires the clicks; initData then starts with today in day
 * mode.
 */
package com.alrirel.zhikang.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.response.ListBsHistoryResp;
import com.alrirel.zhikang.enums.CommonEnums;
import com.alrirel.zhikang.model.home.BsModel;
import com.alrirel.zhikang.model.impl.home.BsModelImpl;
import com.alrirel.zhikang.thirds.charts.ChartBsView;
import com.alrirel.zhikang.utils.DateUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BsHistoryActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private final String Tag = "BsHistoryActivity";

    @BindView(R.id.tv_date)
    TextView tvDate;           //日期
    @BindView(R.id.rlChart)
    RelativeLayout rlCharts;    //盛放图的容器
    @BindView(R.id.tv_bs_max_value)
    TextView tvBsMaxValue;     //显示最大值
    @BindView(R.id.tv_bs_avg_value)
    TextView tvBsAvgValue;     //显示平均值
    @BindView(R.id.tv_bs_low_value)
    TextView tvBsLowValue;     //显示最小值
    @BindView(R.id.iv_health_day)
    TextView ivHealthDahy;     //天的根据
    @BindView(R.id.iv_health_month)
    TextView ivHealthMonth;     //月的根据
    /**
     * Read from shared preferences in initData; it is 0 when no "user_id" was stored, and that 0
     * is sent with every request as it is.
     */
    private int userId;
    /**
     * Last day shown in day mode; set by each downloadDayData call and used to seed the date
     * picker and to reload when switching back to day mode.
     */
    private Date selectDate;
    BsModel mBsModel;

    private CommonEnums.HeathQueryEnum mHeathQueryEnum;
    /**
     * Last "year/month" value shown in month mode; empty until the first month request, which
     * makes downloadMonthData fall back to DateUtils.getLastMonth.
     */
    private String selectYearMonth = "";

    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
        // mBsModel is created in init, so init has to have run before this first request.
        downloadDayData(new Date());
    }

    /**
     * Stores the day, shows it in tvDate and requests that day's records, capturing the current
     * mode so only a reply that arrives while still in that mode gets charted.
     */
    private void downloadDayData(Date date) {
        selectDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(DateUtils.toDateString(date));
        // Calendar.MONTH counts from zero, so January gives 0 and is sent as "1"; year and day go
        // as plain decimal strings.
        int month = calendar.get(Calendar.MONTH) + 1;
        mBsModel.getBsHistory(userId, "" + calendar.get(Calendar.YEAR), "" + month, "" + calendar.get(Calendar.DAY_OF_MONTH),
                replyFor(mHeathQueryEnum));
    }

    /**
     * Expects "year/month" with a slash: the part before it goes as the year, the part after as
     * the month, and an empty day string marks a whole-month query. A value without a slash has no
     * ym[1] and throws ArrayIndexOutOfBoundsException.
     */
    private void downloadMonthData(String yearAndMonth) {
        // Empty or null input, as on the first switch to month mode, falls back to
        // DateUtils.getLastMonth.
        if (TextUtils.isEmpty(yearAndMonth)) {
            yearAndMonth = DateUtils.getLastMonth();
        }
        selectYearMonth = yearAndMonth;
        tvDate.setText(yearAndMonth);
        String[] ym = yearAndMonth.split("/");
        mBsModel.getBsHistory(userId, ym[0], ym[1], "", replyFor(mHeathQueryEnum));
    }

    @Override
    protected void init(View view) {
        mBsModel = new BsModelImpl(this);
        getTitleBar().setTitle(getResources().getString(R.string.health_bs_title)).setVisibility(View.VISIBLE);
        tvDate.setOnClickListener(this);
        ivHealthDahy.setOnClickListener(this);
        ivHealthMonth.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bs_history;
    }

    /**
     * Shared by day and month requests through replyFor, so a reply is charted only in the mode it
     * was requested in.
     */
    private BsModel.BsHistoryListener mBsHistoryListener = new BsModel.BsHistoryListener() {
        @Override
        public void success(ListBsHistoryResp headResp) {
            // Both outcomes leave the loading state, so the screen shows the success layout even
            // on failure, with the error as a message.
            showSuccessStateLayout();
            if (headResp != null) {
                // A missing high, average or low value is shown as "0" instead of the text "null"
                // that string concatenation would give.
                if (headResp.getBloodSugarHigh() == null) {
                    tvBsMaxValue.setText("0");
                } else {
                    tvBsMaxValue.setText("" + headResp.getBloodSugarHigh());
                }
                if (headResp.getBloodSugarAverage() == null) {
                    tvBsAvgValue.setText("0");
                } else {
                    tvBsAvgValue.setText("" + headResp.getBloodSugarAverage());
                }
                if (headResp.getBloodSugarLow() == null) {
                    tvBsLowValue.setText("0");
                } else {
                    tvBsLowValue.setText("" + headResp.getBloodSugarLow());
                }

                // Reached only through replyFor's mode check, so mHeathQueryEnum still equals the
                // mode the request was sent in.
                initCharts(headResp, mHeathQueryEnum);
            }

        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, message);
        }
    };

    /**
     * Passes on the reply of a request sent in the given mode only while the screen is still in
     * that mode; a late reply of the other mode is dropped, the newer request's reply follows it.
     */
    private BsModel.BsHistoryListener replyFor(final CommonEnums.HeathQueryEnum mode) {
        return new BsModel.BsHistoryListener() {
            @Override
            public void success(ListBsHistoryResp headResp) {
                // The mode captured at request time is compared with the current one. For example,
                // a day reply that arrives after the user tapped month is ignored, and the month
                // request's reply fills the screen.
                if (mode == mHeathQueryEnum) {
                    mBsHistoryListener.success(headResp);
                }
            }

            @Override
            public void failed(String message) {
                // Failures are passed on whatever the current mode, so a late error from the other
                // mode still shows its message.
                mBsHistoryListener.failed(message);
            }
        };
    }

    private void initCharts(ListBsHistoryResp datas, CommonEnums.HeathQueryEnum heathQueryEnum) {
        if (datas != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The old chart is removed first so the container holds only the chart of the latest
            // reply; the new one fills the container and is centred.
            rlCharts.removeAllViews();
            ChartBsView chartBsView = new ChartBsView(this, datas.getBloodSugars(), heathQueryEnum, null, null);
            rlCharts.addView(chartBsView, layoutParams);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In day mode the tap opens a date picker at the last shown day, or today if none was
            // set. In month mode it opens a wheel of the strings DateUtils.getLastYearMonths
            // returns, with the first one selected, and confirming requests that month.
            case R.id.tv_date:
                //选择日期
                if (mHeathQueryEnum == CommonEnums.HeathQueryEnum.DAY) {

                    Calendar calendar_date = Calendar.getInstance();
                    if (selectDate == null) {
                        selectDate = DateUtils.getNowDate();
                    }
                    calendar_date.setTime(selectDate);

                    // The picker takes the zero-based Calendar month, so it is passed as is and
                    // onDateSet adds one back.
                    final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar_date.get(Calendar.YEAR), calendar_date.get(Calendar.MONTH), calendar_date.get(Calendar.DAY_OF_MONTH), false);
                    datePickerDialog.setVibrate(true);
                    datePickerDialog.setYearRange(2016, 2030);
                    datePickerDialog.show(getSupportFragmentManager(), "datepicker");
                } else {
                    View outerView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_view, null);
                    final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    wv.setOffset(1);
                    wv.setItems(DateUtils.getLastYearMonths());
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    });
                    new AlertDialog.Builder(this)
                            .setTitle("请选择年月")
                            .setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The selected string goes straight into downloadMonthData, so
                                    // the wheel items must be in its "year/month" form.
                                    downloadMonthData(wv.getSeletedItem());
                                }
                            })
                            .show();
                }
                break;

            case R.id.iv_health_day:
                // The mode is set before the request so replyFor captures the new mode; in the
                // other order the reply would be checked against the old mode and dropped.
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_on));
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_off));
                // Reloads the last chosen day; selectDate was set by initData's first request.
                this.downloadDayData(selectDate);
                break;
            case R.id.iv_health_month:
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.MONTH;
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_on));
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_off));
                // Reloads the last chosen month, or the fallback month on the first switch.
                this.downloadMonthData(selectYearMonth);
                break;
        }
    }

    //选中日期 注意月份要加一
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based, so month 0 becomes 1 before it is built into the text.
        int displayMonth = month + 1;
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // SimpleDateFormat parses numeric fields without leading zeros here, so month 3 and
            // day 7 are read correctly. On a parse failure nothing is requested and the error is
            // only logged.
            Date date = fmt.parse(year + "-" + displayMonth + "-" + day);
            downloadDayData(date);
        } catch (ParseException e) {
            Log.e("", e.toString());
        }

    }
}
