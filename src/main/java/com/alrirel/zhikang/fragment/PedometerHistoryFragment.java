/*
 * Shows a user's step history for a day or a month: it asks PedometerModel for the records, draws
 * them in a ChartPedometerView, and shows steps, kilometres and calories summed over the returned
 * records. The Day and Month buttons set mHeathQueryEnum before querying, and replyFor ties each
 * request to that mode so that a reply arriving after a switch is dropped. Tapping the date opens
 * a date picker in day mode or a year-month wheel in month mode, and both lead back to the
 * download methods. initData's first download uses the model built in init, so init must run
 * first.
 */
package com.alrirel.zhikang.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.alrirel.zhikang.bean.response.ListPedometerResp;
import com.alrirel.zhikang.bean.response.PedometerResp;
import com.alrirel.zhikang.enums.CommonEnums;
import com.alrirel.zhikang.model.home.PedometerModel;
import com.alrirel.zhikang.model.impl.home.PedometerModelImpl;
import com.alrirel.zhikang.thirds.charts.ChartPedometerView;
import com.alrirel.zhikang.utils.DateUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.WheelView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PedometerHistoryFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String EXTRA_CONTENT = "content";

    @BindView(R.id.tv_date)
    TextView tvDate;


    @BindView(R.id.rlChart)
    RelativeLayout rlCharts;
    @BindView(R.id.iv_health_day)
    TextView ivHealthDahy;
    @BindView(R.id.iv_health_month)
    TextView ivHealthMonth;


    @BindView(R.id.tv_steps_count)
    TextView tvStepsCount;
    @BindView(R.id.tv_milegae)
    TextView tvMilegae;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    private final String Tag = "PHActivity";
    /**
     * Read from preferences in initData and sent with every query; it is 0 when no "user_id" is
     * stored.
     */
    private int userId;
    /**
     * Last day queried. The Day button queries it again and the date picker opens on it.
     */
    private Date selectDate;
    /**
     * Last month queried. It stays empty until the first month query, which then falls back to
     * DateUtils.getLastMonth().
     */
    private String selectYearMonth = "";

    /**
     * Current mode. Only initData and the Day and Month buttons set it, and replyFor compares
     * against it.
     */
    private CommonEnums.HeathQueryEnum mHeathQueryEnum;
    PedometerModel mPedometerModel;
    private PedometerModel.PedometerListener mPedometerListener = new PedometerModel.PedometerListener() {
        @Override
        @RequiresApi(api = 24)
        public void success(ListPedometerResp headResp) {
            // The content layout is shown even for a null reply, which leaves the earlier totals
            // and chart as they were.
            showSuccessStateLayout();
            Log.i("PHActivity", "success");
            if (headResp != null) {
                // The chart uses the current mode, which replyFor has already matched to the mode
                // of the request.
                initCharts(headResp, mHeathQueryEnum);  //初始化
                //后面的数据处理目前来源于for循环
                int tnum = 0;
                BigDecimal tCal = new BigDecimal(0);
                BigDecimal tKlm = new BigDecimal(0);//用于各种计算的数值
                // Each record is rounded before it is added, so the totals are sums of rounded
                // values rather than rounded sums.
                for (PedometerResp pr : headResp.getPedometers()) {//返回一组list
                    // A plain int sum of the step counts.
                    tnum = pr.getStepCount() + tnum;  //步数
                    // Calories are rounded half up to two decimals.
                    BigDecimal mCal = new BigDecimal(pr.getCalorie());
                    mCal = mCal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    tCal = tCal.add(mCal);//卡路里
                    // Kilometres are rounded half up to three decimals. For example, 0.1234 and
                    // 0.2346 become 0.123 and 0.235, for a total of 0.358.
                    BigDecimal mKim = new BigDecimal(pr.getKilometrage());
                    mKim = mKim.setScale(3, BigDecimal.ROUND_HALF_UP);
                    tKlm = tKlm.add(mKim);//公里
                    Log.e("PHActivityStep", String.valueOf(tnum));
                    Log.e("PHActivityCalorie", String.valueOf(tCal));
                    Log.e("PHActivityKilometrage", String.valueOf(tKlm));
                }

                Log.e("PHActivitylast", String.valueOf(tnum));
                Log.e("PHActivitylast ", String.valueOf(tCal));
                Log.e("PHActivitylast", String.valueOf(tKlm));

                // A BigDecimal's text keeps its scale, so a non-empty list shows calories with two
                // decimals and kilometres with three, each followed by its unit.
                tvStepsCount.setText(String.valueOf(tnum));
                tvMilegae.setText(tKlm + "Km");
                tvCalorie.setText(tCal + "Ka");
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
    private PedometerModel.PedometerListener replyFor(final CommonEnums.HeathQueryEnum mode) {
        return new PedometerModel.PedometerListener() {
            @Override
            public void success(ListPedometerResp headResp) {
                // mode was fixed when the request was sent, while mHeathQueryEnum is read when the
                // reply arrives.
                if (mode == mHeathQueryEnum) {
                    mPedometerListener.success(headResp);
                }
            }

            @Override
            public void failed(String message) {
                // Failures are forwarded in any mode, so an error can still show after the user
                // switches.
                mPedometerListener.failed(message);
            }
        };
    }

    /**
     * Puts the content string into the arguments bundle, which is the way data reaches a fragment
     * that the system may recreate.
     */
    public static PedometerHistoryFragment newInstance(String content) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_CONTENT, content);
        PedometerHistoryFragment fragment = new PedometerHistoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        // Set before the download, because replyFor(mHeathQueryEnum) captures the mode when the
        // request is sent.
        mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;//历史记录以"日"为单位为默认值可根据具体情况调整
        downloadDayData(new Date());
    }

    /**
     * Queries a single day. A non-empty day string is what separates this from the month query,
     * which uses the same getPedometer call.
     */
    private void downloadDayData(Date date) {
        // Stored before the request, so a later Day click or the picker opens on this day even if
        // the reply fails.
        selectDate = date;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(DateUtils.toDateString(date));

        // Calendar months count from 0, so one is added. For example, MONTH 11 sends "12".
        int month = calendar.get(Calendar.MONTH) + 1;
        mPedometerModel.getPedometer(userId, calendar.get(Calendar.YEAR) + "", month + "", calendar.get(Calendar.DAY_OF_MONTH) + "", replyFor(mHeathQueryEnum));
    }

    /**
     * Queries a whole month by sending an empty day.
     */
    private void downloadMonthData(String yearAndMonth) {
        // Empty on the first switch to month mode, when no month has been chosen yet.
        if (TextUtils.isEmpty(yearAndMonth)) {
            yearAndMonth = DateUtils.getLastMonth();
        }
        selectYearMonth = yearAndMonth;

        tvDate.setText(yearAndMonth);
        // The first two parts become year and month, so the string must contain a "/". Otherwise
        // ym[1] throws ArrayIndexOutOfBoundsException.
        String[] ym = yearAndMonth.split("/");
        mPedometerModel.getPedometer(userId, ym[0], ym[1], "", replyFor(mHeathQueryEnum));
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Created here, before initData's first download uses it.
        mPedometerModel = new PedometerModelImpl(getActivity());
        getTitleBar().setTitle(getResources().getString(R.string.pedometer_status)).setVisibility(View.GONE);

        tvDate.setOnClickListener(this);
        ivHealthDahy.setOnClickListener(this);
        ivHealthMonth.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_pedometer_history;
    }

    /**
     * Replaces any earlier chart with a new ChartPedometerView over the reply's records, filling
     * rlCharts and centred in it. removeAllViews keeps only one chart.
     */
    private void initCharts(ListPedometerResp datas, CommonEnums.HeathQueryEnum heathQueryEnum) {
        if (datas != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rlCharts.removeAllViews();
            rlCharts.addView(new ChartPedometerView(getActivity(), datas.getPedometers(), heathQueryEnum, null, null), layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // In day mode this picks a date. In month mode it picks a year and month from a wheel.
            case R.id.tv_date:
                //显示时间选择器
                if (mHeathQueryEnum == CommonEnums.HeathQueryEnum.DAY) {
                    Calendar calendar_date = Calendar.getInstance();
                    // Covers a tap made before any day was queried.
                    if (selectDate == null) {
                        selectDate = DateUtils.getNowDate();
                    }
                    calendar_date.setTime(selectDate);

                    // The 0-based Calendar.MONTH is passed unchanged, and onDateSet adds one back.
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                            this,
                            calendar_date.get(Calendar.YEAR),
                            calendar_date.get(Calendar.MONTH),
                            calendar_date.get(Calendar.DAY_OF_MONTH),
                            false
                    );

                    datePickerDialog.setVibrate(true);
                    datePickerDialog.setYearRange(2016, 2030);

                    datePickerDialog.show(getFragmentManager(), "datepicker");
                } else {
                    final View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wheel_view, null);
                    final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    wv.setOffset(1);
                    // The wheel lists DateUtils.getLastYearMonths() and starts on its first item.
                    wv.setItems(DateUtils.getLastYearMonths());
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        public void onSelected(int selectedIndex, String item) {
                        }
                    });
                    new AlertDialog.Builder(getActivity())
                            .setTitle("请选择年月")
                            .setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Only OK runs the month query, using the item the wheel
                                    // shows.
                                    downloadMonthData(wv.getSeletedItem());
                                }
                            })
                            .show();
                }

                break;
            case R.id.iv_health_day:
                // The mode changes before the download, so the new request is stamped DAY and any
                // month reply still in flight is dropped.
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
                //设置日按钮图标
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_on));
                //设置月按钮图标
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_off));

                // Queries the last chosen day again; initData always sets it before this can run.
                downloadDayData(selectDate);
                break;
            case R.id.iv_health_month:
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.MONTH;
                //设置月按钮图标
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_on));
                //设置日按钮图标
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_off));

                // An empty selectYearMonth makes downloadMonthData use DateUtils.getLastMonth().
                downloadMonthData(selectYearMonth);
                break;

        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is 0-based. For example, index 0 becomes 1, and "yyyy-MM-dd" still
        // parses the single digit.
        month += 1;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(year + "-" + month + "-" + day);
            downloadDayData(date);
        } catch (ParseException e) {
            // A parse failure is only logged. No query is sent, and the current data stays on
            // screen.
            Log.e("", e.toString());
        }
    }
}
