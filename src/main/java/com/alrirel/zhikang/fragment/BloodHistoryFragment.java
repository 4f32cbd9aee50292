/*
 * Shows one user's blood pressure history for a day or a month: it asks BloodModel for a summary,
 * writes six values into labels and replaces the chart. initData starts in day mode with today.
 * The day and month toggles switch mHeathQueryEnum and reload. Tapping the date opens a date
 * picker in day mode, or a year-month wheel dialog in month mode. Each request gets its own
 * listener from replyFor, which keeps the mode current at send time and hands successes to the
 * shared mBloodPressureHistoryListener. selectDate and selectYearMonth keep each mode's last
 * choice across toggles.
 */
package com.alrirel.zhikang.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseFragment;
import com.alrirel.zhikang.bean.response.ListBloodHistoryResp;
import com.alrirel.zhikang.enums.CommonEnums;
import com.alrirel.zhikang.model.home.BloodModel;
import com.alrirel.zhikang.model.impl.home.BloodModelImpl;
import com.alrirel.zhikang.thirds.charts.ChartBloodView;
import com.alrirel.zhikang.utils.DateUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * One onClick serves the date label and both mode toggles, which init registers with this fragment
 * as their listener.
 */
public class BloodHistoryFragment extends BaseFragment  implements View.OnClickListener {
    private static final String EXTRA_CONTENT = "content";
    /**
     * Log tag used when a reply succeeds.
     */
    private final String Tag =BloodHistoryFragment.class.getSimpleName();
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rlChart)
    RelativeLayout rlCharts;
    @BindView(R.id.tv_steps_count)
    TextView tvStepsCount;
    @BindView(R.id.tv_milegae)
    TextView tvMilegae;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.iv_health_day)
    TextView ivHealthDahy;
    @BindView(R.id.iv_health_month)
    TextView ivHealthMonth;
    @BindView(R.id.tv_blood_high)
    TextView tvBloodHigh;
    @BindView(R.id.tv_blood_avg)
    TextView tvBloodAvg;
    @BindView(R.id.tv_blood_low)
    TextView tvBloodLow;
    /**
     * Current mode, DAY or MONTH. It must be set before a download so that replyFor records it for
     * that request, and it is read again when each reply arrives.
     */
    private CommonEnums.HeathQueryEnum mHeathQueryEnum;
    /**
     * Created in init, so init has to run before initData or any download, since all of them call
     * into it.
     */
    BloodModel mBloodModel;
    /**
     * Empty until a month is chosen; downloadMonthData treats empty as a request for
     * DateUtils.getLastMonth().
     */
    private String selectYearMonth = "";
    /**
     * Updated by every day download, so switching back to day mode reloads the same day.
     */
    private Date selectDate;
    /**
     * 0 is the default passed to SPUtil.getInt when reading "user_id".
     */
    private int userId;

    /**
     * Kept public and empty so the framework can re-create the fragment; the data it needs travels
     * in the Bundle set by newInstance.
     */
    public BloodHistoryFragment() {

    }

    public static BloodHistoryFragment newInstance(String content) {
        Bundle arguments = new Bundle();
        // Stored in the arguments under EXTRA_CONTENT, so it stays with the fragment when it is
        // re-created.
        arguments.putString(EXTRA_CONTENT, content);
        BloodHistoryFragment bloodHistoryFragment = new BloodHistoryFragment();
        bloodHistoryFragment.setArguments(arguments);
        return bloodHistoryFragment;
    }

    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);

        // Set before the first download so replyFor records this first request as a day request.
        mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
        //获取日数据
        downloadDayData(new Date());
    }

    /**
     * Remembers and shows the date, then sends its year, month and day to the model as decimal
     * strings.
     */
    private void downloadDayData(Date date) {
        selectDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(DateUtils.toDateString(date));

        // Calendar.MONTH counts from 0, so the first month is sent as "1". DAY_OF_MONTH already
        // starts at 1 and is sent unchanged.
        int month = calendar.get(Calendar.MONTH) + 1;
        mBloodModel.getBloodPressureHistory(userId, "" + calendar.get(Calendar.YEAR), "" + month, ""
                        + calendar.get(Calendar.DAY_OF_MONTH),
                replyFor(mHeathQueryEnum));
    }

    //月数据
    private void downloadMonthData(String yearAndMonth) {
        // TextUtils.isEmpty is true for null and "", so an unset selectYearMonth falls back to
        // DateUtils.getLastMonth().
        if (TextUtils.isEmpty(yearAndMonth)) {
            yearAndMonth = DateUtils.getLastMonth();
        }
        selectYearMonth = yearAndMonth;
        tvDate.setText(yearAndMonth);
        // The text must contain a "/" so that ym has a second element: the part before it is sent
        // as the year, the part after it as the month, and the day is sent as "".
        String[] ym = yearAndMonth.split("/");
        mBloodModel.getBloodPressureHistory(userId, ym[0], ym[1], "", replyFor(mHeathQueryEnum));
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The screen stays in the loading state until a reply calls showSuccessStateLayout.
        showLoadingStateLayout();
        mBloodModel = new BloodModelImpl(getActivity());
        //设置TitleBar
        getTitleBar()
                .setTitle(getResources().getString(R.string.blood_history))
                .setVisibility(View.GONE);

        // All three views route to onClick, which tells them apart by view id.
        tvDate.setOnClickListener(this);
        ivHealthDahy.setOnClickListener(this);
        ivHealthMonth.setOnClickListener(this);
    }

    /**
     * A null reply leaves the chart that is already shown in place.
     */
    private void initCharts(ListBloodHistoryResp datas, CommonEnums.HeathQueryEnum heathQueryEnum) {
        if (datas != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Clearing first keeps a single chart, however many replies arrive.
            rlCharts.removeAllViews();
            // The mode is passed along, so the chart view gets the same day or month setting as
            // the request that produced the data.
            rlCharts.addView(new ChartBloodView(getActivity(), datas.getBloodPressures(), heathQueryEnum, null, null), params);

        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_blood_history;
    }

    /**
     * Shared handler for every request; it is reached only through the wrappers that replyFor
     * returns.
     */
    private BloodModel.BloodPressureHistoryListener mBloodPressureHistoryListener = new BloodModel.BloodPressureHistoryListener() {
        @Override
        public void success(ListBloodHistoryResp headResp) {
            // Each outcome handled here ends the loading state.
            showSuccessStateLayout();
            Log.i(Tag, "success");
            if(headResp != null){
                // The Sbp high, average and low go to tvStepsCount, tvMilegae and tvCalorie, and
                // the Dbp values go to the tvBlood labels. The "" + turns each value into text.
                tvStepsCount.setText(""+headResp.getSbpHigh());
                tvMilegae.setText(""+headResp.getSbpAverage());
                tvCalorie.setText(""+headResp.getSbpLow());
                tvBloodHigh.setText(""+headResp.getDbpHigh());
                tvBloodAvg.setText(""+headResp.getDbpAverage());
                tvBloodLow.setText(""+headResp.getDbpLow());

                // replyFor passes on only replies of the current mode.
                initCharts(headResp,mHeathQueryEnum);

            }
        }

        @Override
        public void failed(String message) {
            // A failure also ends the loading state before the message is shown.
            showSuccessStateLayout();
            MessageHelper.showInfo(getContext(), message);
        }
    };

    /**
     * Passes on the reply of a request sent in the given mode only while the screen is still in
     * that mode; a late reply of the other mode is dropped, the newer request's reply follows it.
     */
    private BloodModel.BloodPressureHistoryListener replyFor(final CommonEnums.HeathQueryEnum mode) {
        // A new wrapper is made for each request, so each one keeps the mode that was current when
        // it was sent.
        return new BloodModel.BloodPressureHistoryListener() {
            @Override
            public void success(ListBloodHistoryResp headResp) {
                // Example: a day request is sent, then the user taps the month toggle before the
                // reply comes back. Now mode is DAY but mHeathQueryEnum is MONTH, so the day data
                // is not shown.
                if (mode == mHeathQueryEnum) {
                    mBloodPressureHistoryListener.success(headResp);
                }
            }

            @Override
            public void failed(String message) {
                // Failures are passed on whatever the mode, so a failed older request still shows
                // its message.
                mBloodPressureHistoryListener.failed(message);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_date://点击选择时间
                if (mHeathQueryEnum == CommonEnums.HeathQueryEnum.DAY) {//day
                    Calendar calendar_date = Calendar.getInstance();
                    // Covers a tap that comes before initData has set a date.
                    if (selectDate == null) {
                        selectDate = DateUtils.getNowDate();
                    }
                    calendar_date.setTime(selectDate);
                    // Calendar.MONTH is passed as is, counting from 0. mOnDateSetListener adds 1
                    // to the month the picker returns.
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(mOnDateSetListener,
                            calendar_date.get(Calendar.YEAR), calendar_date.get(Calendar.MONTH), calendar_date.get(Calendar.DAY_OF_MONTH), false);
                    // Limits the years the picker offers.
                    datePickerDialog.setYearRange(2016, 2030);
                    datePickerDialog.show(getFragmentManager(), "datepicker");
                } else {//month
                    // Month mode picks from a wheel shown inside an AlertDialog.
                    View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wheel_view, null);
                    final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    wv.setOffset(1);
                    // Lists the months from DateUtils.getLastYearMonths and starts on the first
                    // one.
                    wv.setItems(DateUtils.getLastYearMonths());
                    wv.setSeletion(0);
                    // Scrolling does nothing here; the choice is read only when the positive
                    // button is pressed.
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                        }
                    });

                    new AlertDialog.Builder(getActivity())
                            .setTitle("请选择年月")
                            .setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The chosen item goes straight to downloadMonthData, so every
                                    // wheel entry must contain a "/".
                                    downloadMonthData(wv.getSeletedItem());
                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_health_day:
                // The mode changes before the download so replyFor records the new mode for this
                // request. The two backgrounds mark which toggle is on.
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_on));
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_off));
                // Reloads the last chosen day, which initData sets to today.
                downloadDayData(selectDate);
                break;
            case R.id.iv_health_month:
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.MONTH;
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_on));
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_off));
                // Reloads the last chosen month, or DateUtils.getLastMonth() when none has been
                // chosen yet.
                downloadMonthData(selectYearMonth);
                break;
        }
    }


    private DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
            // The picker's month counts from 0: index 2 becomes 3.
            month += 1;
            // Fields are not zero-padded; month 3 and day 5 give "-3-5". The parser still reads
            // them because the dashes separate the numeric fields.
            DateFormat fmt =new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = fmt.parse(year + "-" + month + "-" + day);
                downloadDayData(date);
            } catch (ParseException e) {
                // A parse failure is only logged, and no request is sent.
                Log.e("", e.toString());
            }
        }
    };
}
