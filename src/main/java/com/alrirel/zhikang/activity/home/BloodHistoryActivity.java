/*
 * Shows blood-pressure history for one day or one month. The date label opens a day picker or a
 * year-month wheel, and either choice requests data through the BloodModel with the user id read
 * from preferences. mHeathQueryEnum holds the current mode, and each request wraps its listener
 * with replyFor so that a late reply of the other mode is dropped. A successful reply fills the
 * six high, average and low labels and replaces the chart in rlCharts, while a failure shows a
 * message. selectDate and selectYearMonth remember the last day and month, so switching modes
 * reloads them.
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

public class BloodHistoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_date)  TextView tvDate;
    @BindView(R.id.rlChart)  RelativeLayout rlCharts;
    @BindView(R.id.tv_steps_count) TextView tvStepsCount;
    @BindView(R.id.tv_milegae) TextView tvMilegae;
    @BindView(R.id.tv_calorie) TextView tvCalorie;
    @BindView(R.id.iv_health_day)  TextView ivHealthDahy;
    @BindView(R.id.iv_health_month)  TextView ivHealthMonth;

    @BindView(R.id.tv_blood_high)
    TextView tvBloodHigh;
    @BindView(R.id.tv_blood_avg)
    TextView tvBloodAvg;
    @BindView(R.id.tv_blood_low)
    TextView tvBloodLow;

    /**
     * Created in init, and every download goes through it, so init has to have run before any
     * download.
     */
    BloodModel mBloodModel;
    /**
     * Read from the "user_id" preference in initData, 0 when absent, and sent with every request.
     */
    private int userId;
    /**
     * Current mode, DAY or MONTH; onClick uses it to choose the picker, and replyFor compares
     * against it to filter replies.
     */
    private CommonEnums.HeathQueryEnum mHeathQueryEnum;
    private Date selectDate;
    private final String Tag="BloodHistoryActivity";
    /**
     * Stays empty until a month is picked, so the first switch to month mode loads
     * DateUtils.getLastMonth().
     */
    private  String selectYearMonth="";
    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        mHeathQueryEnum= CommonEnums.HeathQueryEnum.DAY;
        downloadDayData(new Date());

    }

    /**
     * Stores the date for later mode switches, shows it, and requests one day as year, month and
     * day strings. Calendar.MONTH counts from 0, so it is raised by one: a March date sends "3".
     */
    private void downloadDayData(Date date) {
        selectDate=date;
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(DateUtils.toDateString(date));
        int month=calendar.get(Calendar.MONTH)+1;
        mBloodModel.getBloodPressureHistory(userId, "" + calendar.get(Calendar.YEAR), "" + month, "" + calendar.get(Calendar.DAY_OF_MONTH), replyFor(mHeathQueryEnum));
    }

    /**
     * Requests a whole month with the day sent empty. yearAndMonth must hold a "/" between year
     * and month, or ym[1] is out of range; for example, "2017/03" splits into "2017" and "03". An
     * empty value falls back to DateUtils.getLastMonth().
     */
    private void downloadMonthData(String yearAndMonth)
    {
        if(TextUtils.isEmpty(yearAndMonth))
        {
            yearAndMonth=DateUtils.getLastMonth();
        }
        selectYearMonth=yearAndMonth;
        tvDate.setText(yearAndMonth);
        String[] ym=yearAndMonth.split("/");
        mBloodModel.getBloodPressureHistory(userId, ym[0], ym[1], "", replyFor(mHeathQueryEnum));
    }

    @Override
    protected void init(View view) {
        showLoadingStateLayout();
        mBloodModel=new BloodModelImpl(this);
        getTitleBar().setTitle(getResources().getString(R.string.blood_history)).setVisibility(View.VISIBLE);
        tvDate.setOnClickListener(this);
        ivHealthDahy.setOnClickListener(this);
        ivHealthMonth.setOnClickListener(this);
    }

    /**
     * Does nothing on a null reply. Otherwise it clears rlCharts so that only one chart is ever
     * shown, then adds a new ChartBloodView drawn for the given mode, filling and centred in the
     * layout.
     */
    private void initCharts(ListBloodHistoryResp datas,CommonEnums.HeathQueryEnum heathQueryEnum) {
        if(datas!=null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rlCharts.removeAllViews();
            rlCharts.addView(new ChartBloodView(this, datas.getBloodPressures(), heathQueryEnum, null, null), layoutParams);

        }

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_blood_history;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                // Day mode opens a date picker at the last loaded day, or at now if there is none;
                // month mode opens a wheel of year-month items in a dialog.
                if (mHeathQueryEnum==CommonEnums.HeathQueryEnum.DAY) {
                    Calendar calendar_date = Calendar.getInstance();
                    if(selectDate==null)
                    {
                        selectDate= DateUtils.getNowDate();
                    }
                    calendar_date.setTime(selectDate);
                    // The picker takes a 0-based month, the same as Calendar.MONTH, and
                    // mOnDateSetListener adds the one back.
                    final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(mOnDateSetListener, calendar_date.get(Calendar.YEAR), calendar_date.get(Calendar.MONTH), calendar_date.get(Calendar.DAY_OF_MONTH), false);
                    datePickerDialog.setYearRange(2016, 2030);
                    datePickerDialog.show(getSupportFragmentManager(), "datepicker");
                }else
                {
                    View outerView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_view, null);
                    final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    wv.setOffset(1);
                    wv.setItems(DateUtils.getLastYearMonths());
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {

                        }
                    });
                    new AlertDialog.Builder(this)
                            .setTitle("请选择年月")
                            .setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Loads the item the wheel shows when the user confirms; it
                                    // must be in the "year/month" form that downloadMonthData
                                    // splits.
                                    downloadMonthData(wv.getSeletedItem());
                                }
                            }).show();
                }
                break;
            case R.id.iv_health_day:
                // The mode is set before the download so that replyFor captures DAY, and month
                // replies still in flight are dropped. selectDate was already set by the first
                // load in initData.
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.DAY;
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_on));
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_off));
                downloadDayData(selectDate);

                break;
            case R.id.iv_health_month:
                // Same order as the day case; while selectYearMonth is still empty, the last month
                // is loaded.
                mHeathQueryEnum = CommonEnums.HeathQueryEnum.MONTH;
                ivHealthMonth.setBackground(getResources().getDrawable(R.drawable.history_query_month_on));
                ivHealthDahy.setBackground(getResources().getDrawable(R.drawable.history_query_day_off));
                downloadMonthData(selectYearMonth);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by all requests but reached only through replyFor. Both outcomes call
     * showSuccessStateLayout; a failure adds a message instead of new data.
     */
    private BloodModel.BloodPressureHistoryListener mBloodPressureHistoryListener = new BloodModel.BloodPressureHistoryListener() {
        @Override
        public void success(ListBloodHistoryResp headResp) {
            showSuccessStateLayout();
            Log.i(Tag, "success");
            if (headResp!=null) {
                // The first three labels take the Sbp high, average and low, and the tvBlood
                // labels take the Dbp ones. Prefixing "" turns each value into text, since a bare
                // int passed to setText would be read as a resource id.
                tvStepsCount.setText("" + headResp.getSbpHigh());
                tvMilegae.setText("" + headResp.getSbpAverage());
                tvCalorie.setText("" + headResp.getSbpLow());

                tvBloodHigh.setText("" + headResp.getDbpHigh());
                tvBloodAvg.setText("" + headResp.getDbpAverage());
                tvBloodLow.setText("" + headResp.getDbpLow());

                // replyFor passes on only replies of the current mode.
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
    private BloodModel.BloodPressureHistoryListener replyFor(final CommonEnums.HeathQueryEnum mode) {
        // Failures pass through in either mode; only success is checked against the mode. Example:
        // in day mode the user taps month, so mHeathQueryEnum becomes MONTH; the day reply then
        // arrives carrying mode DAY and is ignored.
        return new BloodModel.BloodPressureHistoryListener() {
            @Override
            public void success(ListBloodHistoryResp headResp) {
                if (mode == mHeathQueryEnum) {
                    mBloodPressureHistoryListener.success(headResp);
                }
            }

            @Override
            public void failed(String message) {
                mBloodPressureHistoryListener.failed(message);
            }
        };
    }

    /**
     * The picker's month is 0-based, so it is raised by one before parsing. For example, year
     * 2017, month 2, day 5 gives "2017-3-5", which parses as 5 March 2017 because parsing accepts
     * single-digit fields. A parse failure is only logged, and nothing is loaded.
     */
    private DatePickerDialog.OnDateSetListener mOnDateSetListener=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
            int select_month=month+1;
            DateFormat fmt =new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date=fmt.parse(year+"-"+select_month+"-"+day);
                downloadDayData(date);
            } catch (ParseException e) {
                Log.e("",e.toString());
            }
        }
    };
}
