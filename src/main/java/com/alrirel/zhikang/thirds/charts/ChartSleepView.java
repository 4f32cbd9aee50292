/*
 * Draws deep and light sleep as two bar series on an xclcharts BarChart, in hours. The constructor
 * stores the records and range; chartDataSet builds the labels, values and per-bar colours, and
 * chartRender configures the axis and value labels. onSizeChanged sizes the chart and render draws
 * it. Unlike the line charts, every category gets a bar value, 0 where no record exists, every
 * day-view record is labelled, and no trailing blank category is added.
 */
package com.alrirel.zhikang.thirds.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.alrirel.zhikang.bean.response.SleepResp;
import com.alrirel.zhikang.enums.CommonEnums;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.XChart;

/**
 * 睡眠柱状图：每条记录深睡、浅睡两根柱（小时），轴 0-12；同计步图，列表可为 null
 */
public class ChartSleepView extends TouchView {
    private String TAG = "ChartSleepView";
    private BarChart chart = new BarChart();
    /**
     * Filled once by chartDataSet in the constructor, then passed to the chart by chartRender.
     */
    private List<String> chartLabels = new LinkedList<String>();
    private List<BarData> chartData = new LinkedList<BarData>();

    private List<SleepResp> sleepDatas;
    private CommonEnums.HeathQueryEnum heathQueryEnum;
    private String fromDate;
    private String toDate;

    /**
     * Parses fromDate and toDate as year-month-day; other text fails with a ParseException that is
     * only logged.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ChartSleepView(Context context, List<SleepResp> datas, CommonEnums.HeathQueryEnum heathQueryEnum, String fromDate, String toDate) {
        super(context);
        sleepDatas = datas;
        this.heathQueryEnum = heathQueryEnum;
        this.fromDate = fromDate;
        this.toDate = toDate;
        chartDataSet();
        chartRender();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change passes the new width and height to the chart, which has no size until
        // layout.
        chart.setChartRange(w, h);
    }

    private void chartRender() {
        int[] ltrb = getBarLnDefaultSpadding2();
        chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        chart.setDataSource(chartData);
        chart.setCategories(chartLabels);
        // The axis runs from 0 to 12 hours in steps of 2.
        chart.getDataAxis().setAxisMax(12);
        chart.getDataAxis().setAxisMin(0);
        chart.getDataAxis().setAxisSteps(2);
        chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
            @Override
            public String doubleFormatter(Double value) {
                // Bar values show one decimal, e.g. 7 h 20 min is 7.333… and shows as 7.3, and
                // exactly 7 shows as 7.0.
                return new DecimalFormat("#0.0").format(value);
            }
        });
        chart.getBar().setBarInnerMargin(0.5d);
    }

    /**
     * 日：一条记录一格；周：7 格；月：31 格。第 i 条记录画在第 i 格
     */
    private void chartDataSet() {
        List<Double> deepSeries = new LinkedList<Double>();
        List<Double> lightSeries = new LinkedList<Double>();
        List<Integer> deepColors = new LinkedList<Integer>();
        List<Integer> lightColors = new LinkedList<Integer>();
        int deepColor = Color.rgb(63, 81, 181);
        int lightColor = Color.rgb(129, 212, 250);
        int count = sleepDatas != null ? sleepDatas.size() : 0;

        // Any period other than DAY or WEEK, MONTH included, gets 31 categories.
        int max;
        if (heathQueryEnum == CommonEnums.HeathQueryEnum.DAY) {
            max = count;
        } else if (heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK) {
            max = 7;
        } else {
            max = 31;
        }

        // Both calendars start at the current time and keep it when either date is null. If only
        // toDate fails to parse, tempStart already holds fromDate.
        Calendar tempStart = Calendar.getInstance();
        Calendar tempEnd = Calendar.getInstance();
        if (fromDate != null && toDate != null) {
            try {
                tempStart.setTime(sdf.parse(fromDate));
                tempEnd.setTime(sdf.parse(toDate));
            } catch (ParseException e) {
                Log.e(TAG, e.toString());
            }
        }

        // One pass per category adds a label, one value per series and one colour per bar, so the
        // four lists keep equal lengths. Day view labels each record from characters 10 to 16 of
        // its createdDate.
        for (int i = 0; i < max; i++) {
            if (heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK) {
                // Walks fromDate forward a day while it is before toDate. For 2014-04-01 to
                // 2014-04-07 this adds 4.1 to 4.6, and 4.7 follows after the loop.
                if (tempStart.before(tempEnd)) {
                    chartLabels.add(convertDateToLable(tempStart.getTime()));
                    tempStart.add(Calendar.DAY_OF_YEAR, 1);
                }
            } else if (heathQueryEnum == CommonEnums.HeathQueryEnum.MONTH) {
                // Every fourth day is labelled: i = 0, 4 … 28 give 1日, 5日 … 29日.
                chartLabels.add(i % 4 == 0 ? i + 1 + "日" : "");
            } else {
                // " HH:mm"
                chartLabels.add(sleepDatas.get(i).getCreatedDate().substring(10, 16));
            }

            // Past the last record, both bars are 0, so the series always have max entries.
            // Records beyond max are not shown.
            if (i < count) {
                SleepResp sleep = sleepDatas.get(i);
                deepSeries.add(toHours(sleep.getDeepSleepHour(), sleep.getDeepSleepMinute()));
                lightSeries.add(toHours(sleep.getLightSleepHour(), sleep.getLightSleepMinute()));
            } else {
                deepSeries.add(0D);
                lightSeries.add(0D);
            }
            // BarData takes one colour per bar, so each series repeats its single colour once per
            // category.
            deepColors.add(deepColor);
            lightColors.add(lightColor);
        }
        // Adds toDate's label, which the before() test in the loop never reaches.
        if (heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK) {
            chartLabels.add(convertDateToLable(tempEnd.getTime()));
        }

        // Deep is added before light, which sets their order in the chart's data source.
        chartData.add(new BarData("深睡", deepSeries, deepColors, deepColor));
        chartData.add(new BarData("浅睡", lightSeries, lightColors, lightColor));
    }

    /**
     * 小时、分钟（文字，空为 0）合成小时数
     */
    private double toHours(String hour, String minute) {
        // "7" and "30" give 7 and 30. Only null or empty text counts as 0; anything else must be a
        // whole number for Integer.parseInt.
        int h = TextUtils.isEmpty(hour) ? 0 : Integer.parseInt(hour);
        int m = TextUtils.isEmpty(minute) ? 0 : Integer.parseInt(minute);
        // Dividing by 60D keeps the fraction: 30 minutes adds 0.5, where integer division would
        // add 0.
        return h + m / 60D;
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // A drawing exception is logged rather than thrown out of the view.
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public List<XChart> bindChart() {
        // Returns a new list holding the one bar chart on each call.
        List<XChart> lst = new ArrayList<XChart>();
        lst.add(chart);
        return lst;
    }

    /**
     * 2014-04-01 变为 4.1
     */
    public String convertDateToLable(Date date) {
        // Calendar months start at 0, hence the +1; neither part is zero-padded.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
