/*
 * Shows a user's oxygen history for one day or one month: a date label, the high, average and low
 * values, and a chart rebuilt on each reply. initData starts in day mode with today. The day and
 * month toggles switch mHeathQueryEnum and reload that mode's last choice, and tapping the date
 * label opens a date picker in day mode or a month wheel in month mode. Every request goes through
 * OxModel.getOxHistory with a listener from replyFor, which forwards to mOxHistoryListener; that
 * listener fills the labels and calls initCharts. selectDate and selectYearMonth keep each mode's
 * last choice, so switching back reloads it.
 */
package com.alrirel.zhikang.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.alrirel.zhikang.base.BaseActivity;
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

public class OxHistoryActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener{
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

    private int userId;
    private final String Tag = "OxHistoryActivity";
    /**
     * Current query mode. It is set before each download so replyFor captures it, and is compared
     * against later to drop replies of the other mode.
     */
    private CommonEnums.HeathQueryEnum mHeathQueryEnum;
    // 当前页面上选择的日期
    private Date selectDate;
    // 当前页面上选择的年月
    private String selectYearMonth = "";
    /**
     * Created in init, and every download call uses it, so init has to have run before initData or
     * any click.
     */
    OxModel mOxModel;
    @Override
    protected void initData() {
        // 0 is the fallback when no "user_id" was stored, and it is sent as is.
        userId = SPUtil.getInt(getActivity(), "user_id",0);
        // 默认选择日数据查询
        mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
        // 下载今天的数据
        downloadDayData(new Date());
    }

    private void downloadDayData(Date date){
        // Kept so the date picker opens on this day and a switch back to day mode reloads it.
        selectDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(DateUtils.toDateString(date));
        // Calendar.MONTH counts from 0, so the +1 sends the calendar month; index 0 goes out as
        // "1". Month and day are sent unpadded.
        int month = calendar.get(Calendar.MONTH)+1;
        mOxModel.getOxHistory(userId,""+calendar.get(Calendar.YEAR),""+month,
                ""+calendar.get(Calendar.DAY_OF_MONTH),replyFor(mHeathQueryEnum));
    }

    private void downloadMonthData(String yearAndMonth){
        if (TextUtils.isEmpty(yearAndMonth)){
            // 取得上个月
            yearAndMonth = DateUtils.getLastMonth();
        }
        // 赋值给成员变量
        selectYearMonth = yearAndMonth;
        tvDate.setText(yearAndMonth);
        // The string must hold a slash with the year before it and the month after it, or index 1
        // does not exist. The day goes out empty, so the request covers the whole month.
        String[] yearMonth = yearAndMonth.split("/");
        mOxModel.getOxHistory(userId,yearMonth[0],yearMonth[1],"",replyFor(mHeathQueryEnum));
    }

    private OxModel.OxHistoryListener mOxHistoryListener = new OxModel.OxHistoryListener() {
        @Override
        public void success(ListOxHistoryResp headResp) {
            // The loading state is cleared on every reply, even a null one; a null body leaves the
            // old labels and chart in place.
            showSuccessStateLayout();
            Log.i(Tag,"success");
            if (headResp!=null){
                tvOxMaxValue.setText(""+headResp.getOxHigh());
                tvOxAvgValue.setText(""+headResp.getOxAverage());
                tvOxLowValue.setText(""+headResp.getOxLow());
                // replyFor passes on only replies of the current mode.
                initCharts(headResp,mHeathQueryEnum);
            }
        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext,message);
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
                // Example: a day request is in flight and the user taps month. mHeathQueryEnum is
                // now MONTH, so the day reply stops here and only the month reply reaches the
                // labels.
                if (mode == mHeathQueryEnum) {
                    mOxHistoryListener.success(headResp);
                }
            }

            @Override
            public void failed(String message) {
                // Failures are not filtered by mode, so a late error from the other mode still
                // shows its message.
                mOxHistoryListener.failed(message);
            }
        };
    }

    @Override
    protected void init(View view) {
        mOxModel = new OxModelImpl(this);
        getTitleBar().setTitle(getResources().getString(R.string.health_ox_title)).setVisibility(View.VISIBLE);
        tvDate.setOnClickListener(this);
        ivHealthDahy.setOnClickListener(this);
        ivHealthMonth.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_ox_history;
    }

    private void initCharts(ListOxHistoryResp datas, CommonEnums.HeathQueryEnum heathQueryEnum){
        if (datas!=null){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Clearing first keeps exactly one chart, because each reply replaces the view instead
            // of stacking a new one.
            rlCharts.removeAllViews();
            rlCharts.addView(new ChartOxView(this,datas.getOxygens(),heathQueryEnum,null,null),layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_date:
                if (mHeathQueryEnum==CommonEnums.HeathQueryEnum.DAY){
                    Calendar calendar_date = Calendar.getInstance();
                    if (selectDate == null){
                        selectDate = DateUtils.getNowDate();
                    }
                    // Calendar.MONTH stays 0-based here, which matches onDateSet adding 1 back.
                    calendar_date.setTime(selectDate);
                    DatePickerDialog dpd = DatePickerDialog.newInstance(this,calendar_date.get(Calendar.YEAR),calendar_date.get(Calendar.MONTH),
                            calendar_date.get(Calendar.DAY_OF_MONTH),false);
                    dpd.setVibrate(true);
                    dpd.setYearRange(2016,2030);
                    dpd.show(getSupportFragmentManager(), "datepicker");
                } else {// 选择之前的月份
                    // 加载WheelView
                    View outerView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_view, null);
                    final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    // The wheel lists DateUtils.getLastYearMonths() and starts on the first item.
                    // Its listener does nothing, so only the OK button loads, using the item
                    // selected at that moment.
                    wv.setOffset(1);
                    wv.setItems(DateUtils.getLastYearMonths());
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {});
                    // 选择弹窗
                    new AlertDialog.Builder(this)
                            .setTitle("请选择年月")
                            .setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Dismissing the dialog without OK loads nothing and keeps the
                                    // current month.
                                    downloadMonthData(wv.getSeletedItem());
                                }

                            }).show();
                }
                break;
            case R.id.iv_health_day:
                // The mode is set before downloading so replyFor captures DAY; selectDate was
                // already set by the first load in initData.
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_on));
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_off));
                downloadDayData(selectDate);
                break;
            case R.id.iv_health_month:
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.MONTH;
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_on));
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_off));
                // selectYearMonth is empty until a month has been loaded, so the first switch to
                // month mode loads last month.
                downloadMonthData(selectYearMonth);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // 因为这个月份是从0开始的，所以要+1
        month=month+1;
        // The pattern also parses unpadded parts, so year-3-5 still parses as month 3, day 5.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = fmt.parse(year+"-"+month+"-"+day);
            downloadDayData(date);
        } catch (ParseException e) {
            // A parse failure is only logged, and the shown date and data stay as they were.
            Log.e("",e.toString());
        }
    }
}
