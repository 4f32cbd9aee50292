/*
 * Shows a user's blood-oxygen history for one day or one month: it asks OxModel for the readings,
 * prints the high, average and low values, and redraws the chart in the mode that was asked for.
 * The Day and Month buttons set mHeathQueryEnum first and only then start a query, and replyFor
 * stamps each query with that mode. Tapping the date label opens a date picker in day mode or a
 * year-month wheel in month mode, and both lead back into the same download methods. The first
 * download in initData uses the model created in init, so init has to run first.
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
import com.alrirel.zhikang.bean.response.ListOxHistoryResp;
import com.alrirel.zhikang.enums.CommonEnums;
import com.alrirel.zhikang.model.home.OxModel;
import com.alrirel.zhikang.model.impl.home.OxModelImpl;
import com.alrirel.zhikang.thirds.charts.ChartOxView;
import com.alrirel.zhikang.utils.DateUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OxHistoryFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Key under which newInstance stores its content argument.
     */
    private static final String EXTRA_CONTENT = "content";

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rlChart)
    RelativeLayout rlCharts;
    @BindView(R.id.tv_ox_max_value)
    TextView tvOxMaxValue;
    @BindView(R.id.tv_ox_avg_value)
    TextView tvOxAvgValue;
    @BindView(R.id.tv_ox_low_value)
    TextView tvOxLowValue;
    @BindView(R.id.iv_health_day)
    TextView ivHealthDahy;
    @BindView(R.id.iv_health_month)
    TextView ivHealthMonth;
    private final String Tag = "OxHistoryFragment";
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
     * Last month queried, in the form the wheel gives. It stays empty until the first month query,
     * which then falls back to DateUtils.getLastMonth().
     */
    private String selectYearMonth = "";

    /**
     * Current mode. initData sets it to DAY, only the Day and Month buttons change it, and
     * replyFor reads it to decide whether a reply still applies.
     */
    private CommonEnums.HeathQueryEnum mHeathQueryEnum;
    OxModel mOxModel;
    /**
     * Both day and month queries report here through replyFor, which drops a late reply of the
     * mode the screen has left, so the chart's mode is the one the data was asked for.
     */
    private OxModel.OxHistoryListener mOxHistoryListener = new OxModel.OxHistoryListener() {
        @Override
        public void success(ListOxHistoryResp headResp) {
            // The content layout is shown even for a null reply, and a null reply leaves the
            // earlier values and chart in place.
            showSuccessStateLayout();
            Log.i("OxHistoryFragment", "success");
            if (headResp != null) {
                // Appending "" turns each number into text for setText.
                tvOxMaxValue.setText(headResp.getOxHigh() + "");
                tvOxAvgValue.setText(headResp.getOxAverage() + "");
                tvOxLowValue.setText(headResp.getOxLow() + "");
                // The chart is built with the current mode, which replyFor has already checked
                // against the mode the request was sent in.
                initCharts(headResp,mHeathQueryEnum);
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
    private OxModel.OxHistoryListener replyFor(final CommonEnums.HeathQueryEnum mode) {
        return new OxModel.OxHistoryListener() {
            @Override
            public void success(ListOxHistoryResp headResp) {
                // mode was fixed when the request was sent, while mHeathQueryEnum is read when the
                // reply arrives.
                if (mode == mHeathQueryEnum) {
                    mOxHistoryListener.success(headResp);
                }
            }

            @Override
            public void failed(String message) {
                // Failures are forwarded in any mode, so an error can still show after the user
                // switches.
                mOxHistoryListener.failed(message);
            }
        };
    }

    /**
     * Puts the content string into the arguments bundle, which is the way data reaches a fragment
     * that the system may recreate.
     */
    public static OxHistoryFragment newInstance(String content) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_CONTENT, content);
        OxHistoryFragment fragment = new OxHistoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        // Day mode must be set before the download, because replyFor(mHeathQueryEnum) captures it
        // when the request is sent.
        mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
        downloadDayData(new Date());
    }

    /**
     * Queries a single day. Sending a non-empty day string is what separates this from the month
     * query, which uses the same getOxHistory call.
     */
    private void downloadDayData(Date date) {
        // Stored before the request, so a later Day click or the picker opens on this day even if
        // the reply fails.
        selectDate = date;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(DateUtils.toDateString(date));

        // Calendar months count from 0, so one is added. For example, a date in March gives MONTH
        // 2 and sends "3".
        int month = calendar.get(Calendar.MONTH) + 1;
        mOxModel.getOxHistory(userId, calendar.get(Calendar.YEAR) + "", month + "", calendar.get(Calendar.DAY_OF_MONTH) + "", replyFor(mHeathQueryEnum));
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
        // The first two parts are used as year and month, so the string must contain a "/".
        // Without one, split returns a single element and ym[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] ym = yearAndMonth.split("/");
        mOxModel.getOxHistory(userId, ym[0], ym[1], "", replyFor(mHeathQueryEnum));
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Created here, before initData's first download uses it.
        mOxModel=new OxModelImpl(getActivity());
        getTitleBar().setTitle(getResources().getString(R.string.health_ox_title)).setVisibility(View.GONE);

        tvDate.setOnClickListener(this);
        ivHealthDahy.setOnClickListener(this);
        ivHealthMonth.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_ox_history;
    }

    /**
     * Replaces any earlier chart with a new ChartOxView over the reply's oxygen list, filling
     * rlCharts and centred in it. removeAllViews keeps only one chart in the container.
     */
    private void initCharts(ListOxHistoryResp datas, CommonEnums.HeathQueryEnum heathQueryEnum) {
        if (datas!=null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rlCharts.removeAllViews();
            rlCharts.addView(new ChartOxView(getActivity(),datas.getOxygens(),heathQueryEnum,null,null), layoutParams);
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

                    // Calendar.MONTH is passed unchanged, so it is 0-based, and onDateSet adds one
                    // back.
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                            this,
                            calendar_date.get(Calendar.YEAR),
                            calendar_date.get(Calendar.MONTH),
                            calendar_date.get(Calendar.DAY_OF_MONTH),
                            false
                    );

                    datePickerDialog.setVibrate(true);
                    // Limits which years the picker offers.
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
                                    // shows. Closing the dialog any other way queries nothing.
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
                downloadMonthData(selectYearMonth);//加载数据
                break;

        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is 0-based. For example, index 0 becomes 1 and gives "year-1-day",
        // which "yyyy-MM-dd" still parses because numeric fields accept a single digit.
        month+=1;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(year + "-" + month + "-" + day);
            downloadDayData(date);
        } catch (ParseException e) {
            // A parse failure is only logged. No query is sent, and the screen keeps its current
            // data.
            Log.e("", e.toString());
        }
    }
}
