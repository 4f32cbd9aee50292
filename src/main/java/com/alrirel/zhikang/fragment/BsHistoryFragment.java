/*
 * Shows one user's blood sugar history for a day or a month: it asks BsModel for a summary, writes
 * three values into labels and replaces the chart. initData starts in day mode with today. The day
 * and month toggles switch mHeathQueryEnum and reload. Tapping the date opens a date picker that
 * reports back to this fragment in day mode, or a year-month wheel dialog in month mode. Each
 * request's listener comes from replyFor, which keeps the mode current at send time and passes
 * successes to mBsHistoryListener. A missing value is shown as 0.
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

/**
 * Implementing OnDateSetListener lets the date picker report straight to onDateSet.
 */
public class BsHistoryFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String EXTRA_CONTENT = "content";
    private final String Tag =BsHistoryFragment.class.getSimpleName();

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rlChart)
    RelativeLayout rlCharts;
    @BindView(R.id.tv_bs_max_value)
    TextView tvBsMaxValue;
    @BindView(R.id.tv_bs_avg_value)
    TextView tvBsAvgValue;
    @BindView(R.id.tv_bs_low_value)
    TextView tvBsLowValue;
    @BindView(R.id.iv_health_day)
    TextView ivHealthDahy;
    @BindView(R.id.iv_health_month)
    TextView ivHealthMonth;

    /**
     * Current mode, DAY or MONTH. It is set before each download so that replyFor records it, and
     * it is compared again when the reply arrives.
     */
    private CommonEnums.HeathQueryEnum mHeathQueryEnum;
    /**
     * Created in init, so init must run before initData or any download that uses it.
     */
    BsModel mBsModel;
    /**
     * Empty until a month is chosen, which makes downloadMonthData fall back to
     * DateUtils.getLastMonth().
     */
    private String selectYearMonth = "";
    /**
     * Set by every day download, so returning to day mode reloads the same day.
     */
    private Date selectDate;
    /**
     * 0 is the default passed to SPUtil.getInt when reading "user_id".
     */
    private int userId;

    /**
     * Public and empty so the framework can re-create the fragment from its arguments.
     */
    public BsHistoryFragment() {

    }

    public static BsHistoryFragment newInstance(String content) {
        Bundle arguments = new Bundle();
        // Saved in the arguments under EXTRA_CONTENT, so it stays with the fragment across
        // re-creation.
        arguments.putString(EXTRA_CONTENT, content);
        BsHistoryFragment bsHistoryFragment = new BsHistoryFragment();
        bsHistoryFragment.setArguments(arguments);
        return bsHistoryFragment;
    }
    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        // Set first so the opening request is recorded as a day request.
        mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
        //获取日数据
        downloadDayData(new Date());
    }

    /**
     * Records and shows the date, then sends its year, month and day to the model as strings.
     */
    private void downloadDayData(Date date) {
        selectDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(DateUtils.toDateString(date));

        // Calendar.MONTH runs from 0 to 11, so index 11 is sent as "12". The day of the month is
        // already 1-based.
        int month = calendar.get(Calendar.MONTH) + 1;
        mBsModel.getBsHistory(userId, "" + calendar.get(Calendar.YEAR), "" +
                month, "" + calendar.get(Calendar.DAY_OF_MONTH), replyFor(mHeathQueryEnum));
    }

    private void downloadMonthData(String yearAndMonth) {
        // Null or "" falls back to DateUtils.getLastMonth().
        if (TextUtils.isEmpty(yearAndMonth)) {
            yearAndMonth = DateUtils.getLastMonth();
        }
        selectYearMonth = yearAndMonth;
        tvDate.setText(yearAndMonth);
        // Needs a "/" so that ym[1] exists: the text before it is the year, the text after it is
        // the month, and the day goes out as "".
        String[] ym = yearAndMonth.split("/");
        mBsModel.getBsHistory(userId, ym[0], ym[1], "", replyFor(mHeathQueryEnum));
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The model must exist before initData sends the first request.
        mBsModel = new BsModelImpl(getActivity());
        //设置TitleBar
        getTitleBar().setTitle(getResources().getString(R.string.health_bs_title))
                .setVisibility(View.GONE);

        // All three views send their taps to onClick, which switches on the id.
        tvDate.setOnClickListener(this);
        ivHealthDahy.setOnClickListener(this);
        ivHealthMonth.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bs_history;
    }

    /**
     * A null reply keeps the chart that is already shown.
     */
    private void initCharts(ListBsHistoryResp datas, CommonEnums.HeathQueryEnum heathQueryEnum) {
        if (datas != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Removing the old view first leaves exactly one chart in the container.
            rlCharts.removeAllViews();
            // The chart gets the blood sugar list and the mode the request was made in.
            rlCharts.addView(new ChartBsView(getActivity(), datas.getBloodSugars(), heathQueryEnum, null, null), params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date://点击选择时间
                // What a date tap opens depends on the current mode.
                if (mHeathQueryEnum == CommonEnums.HeathQueryEnum.DAY) {//day
                    Calendar calendar_date = Calendar.getInstance();
                    // Handles a tap that arrives before initData has set a date.
                    if (selectDate == null) {
                        selectDate = DateUtils.getNowDate();
                    }
                    calendar_date.setTime(selectDate);
                    // This fragment is the picker's listener. The month is passed counting from 0,
                    // and onDateSet adds 1 back.
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(BsHistoryFragment.this,
                            calendar_date.get(Calendar.YEAR), calendar_date.get(Calendar.MONTH), calendar_date.get(Calendar.DAY_OF_MONTH), false);
                    // Turns on the picker's vibrate option.
                    datePickerDialog.setVibrate(true);
                    // Limits the years the picker offers.
                    datePickerDialog.setYearRange(2016, 2030);
                    datePickerDialog.show(getFragmentManager(), "datepicker");
                } else {//month
                    // Month mode shows a wheel of months inside an AlertDialog.
                    View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wheel_view, null);
                    final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    wv.setOffset(1);
                    // Fills the wheel from DateUtils.getLastYearMonths and starts at its first
                    // entry.
                    wv.setItems(DateUtils.getLastYearMonths());
                    wv.setSeletion(0);
                    // Scrolling changes nothing; the item is read only when the positive button is
                    // pressed.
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
                                    // The selected text goes straight to downloadMonthData, so it
                                    // needs the "/" form.
                                    downloadMonthData(wv.getSeletedItem());
                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_health_day:
                // The mode changes before the download so replyFor records the new mode; the
                // backgrounds show which toggle is active.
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
                // Reloads the last chosen month, or DateUtils.getLastMonth() when none was chosen.
                downloadMonthData(selectYearMonth);
                break;
        }
    }

    /**
     * Called by the date picker; reloads the history for the picked day.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month counts from 0, so index 0 becomes 1.
        month += 1;
        // The text is not zero-padded, for example "-1-9", and parsing still works because dashes
        // separate the numbers.
        DateFormat fmt =new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = fmt.parse(year + "-" + month + "-" + day);
            downloadDayData(date);
        } catch (ParseException e) {
            // On a parse error the failure is logged and no request is made.
            Log.e("", e.toString());
        }
    }

    /**
     * Single handler for all requests, reached only through the wrappers from replyFor.
     */
    private BsModel.BsHistoryListener mBsHistoryListener = new BsModel.BsHistoryListener() {
        @Override
        public void success(ListBsHistoryResp headResp) {
            // Ends the loading state whether or not a body arrived.
            showSuccessStateLayout();
            if(headResp != null){
                // Each value that is null shows as "0"; otherwise "" + value turns it into text. A
                // missing average therefore reads 0.
                if(headResp.getBloodSugarHigh() ==null ){
                    tvBsMaxValue.setText("0");
                }else{
                    tvBsMaxValue.setText("" + headResp.getBloodSugarHigh());
                }
                if(headResp.getBloodSugarAverage()==null ){
                    tvBsAvgValue.setText("0");
                }else{
                    tvBsAvgValue.setText("" + headResp.getBloodSugarAverage());
                }
                if(headResp.getBloodSugarLow()==null ){
                    tvBsLowValue.setText("0");
                }else{
                    tvBsLowValue.setText("" + headResp.getBloodSugarLow());
                }
                // replyFor passes on only replies of the current mode.
                initCharts(headResp,mHeathQueryEnum);
            }
        }

        @Override
        public void failed(String message) {
            // A failure also ends the loading state, then shows the message.
            showSuccessStateLayout();
            MessageHelper.showInfo(getContext(), message);
        }
    };

    /**
     * Passes on the reply of a request sent in the given mode only while the screen is still in
     * that mode; a late reply of the other mode is dropped, the newer request's reply follows it.
     */
    private BsModel.BsHistoryListener replyFor(final CommonEnums.HeathQueryEnum mode) {
        // A fresh wrapper per request keeps the mode that request was sent in.
        return new BsModel.BsHistoryListener() {
            @Override
            public void success(ListBsHistoryResp headResp) {
                // Example: a month request is sent, then the day toggle is tapped before the
                // reply; mode is MONTH, the current mode is DAY, and the month data is skipped.
                if (mode == mHeathQueryEnum) {
                    mBsHistoryListener.success(headResp);
                }
            }

            @Override
            public void failed(String message) {
                // Failures go through regardless of mode, so an older request's error still
                // appears.
                mBsHistoryListener.failed(message);
            }
        };
    }

}
