/*
 * Draws systolic and diastolic pressure as two lines on an xclcharts LineChart. The constructor
 * stores the records and date range; chartDataSet builds the category labels and both series, and
 * chartRender hands them to the chart with a fixed axis. Later, onSizeChanged gives the chart its
 * drawing area and render draws it. The number of categories follows the query period rather than
 * only the record count, so labels and points are built together in one loop.
 */
package com.alrirel.zhikang.thirds.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.alrirel.zhikang.bean.response.BloodPressureResp;
import com.alrirel.zhikang.enums.CommonEnums;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

/**
 * 血压折线图：收缩压、舒张压两条线，轴 40-200；同心率图，列表可为 null（无数据时每格画 0）
 */
public class ChartBloodView extends TouchView {
    private String TAG = "ChartBloodView";
    private LineChart chart = new LineChart();

    /**
     * Filled once by chartDataSet in the constructor, then passed to the chart by chartRender.
     */
    private LinkedList<String> labels = new LinkedList<String>();
    private LinkedList<LineData> chartData = new LinkedList<LineData>();

    private List<BloodPressureResp> bloodDatas;
    private CommonEnums.HeathQueryEnum heathQueryEnum;
    private String fromDate;
    private String toDate;

    /**
     * Parses fromDate and toDate as year-month-day, e.g. 2014-04-01; other text fails with a
     * ParseException that is only logged.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ChartBloodView(Context context, List<BloodPressureResp> datas, CommonEnums.HeathQueryEnum heathQueryEnum, String fromDate, String toDate) {
        super(context);
        bloodDatas = datas;
        this.heathQueryEnum = heathQueryEnum;
        this.fromDate = fromDate;
        this.toDate = toDate;
        // Labels and series are built first and the chart is configured with them afterwards.
        // Nothing rebuilds them later, so one view shows one fixed data set.
        chartDataSet();
        chartRender();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The chart has no size until the view is laid out, so every size change passes the new
        // width and height on to it.
        chart.setChartRange(w, h);
    }

    private void chartRender() {
        int[] ltrb = getBarLnDefaultSpadding2();
        chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        chart.setCategories(labels);
        chart.setDataSource(chartData);
        // The 40 to 200 range matches the clamping in chartDataSet, so every record's value lies
        // on the axis. The 0 values used when there are no records fall below its minimum.
        chart.getDataAxis().setAxisMax(200);
        chart.getDataAxis().setAxisMin(40);
        chart.getDataAxis().setAxisSteps(20);
    }

    /**
     * 日：一条记录一格；周：7 格；月：31 格。第 i 条记录画在第 i 格
     */
    private void chartDataSet() {
        LinkedList<Double> sbpSeries = new LinkedList<Double>();
        LinkedList<Double> dbpSeries = new LinkedList<Double>();
        int count = bloodDatas != null ? bloodDatas.size() : 0;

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

        for (int i = 0; i < max; i++) {
            if (heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK) {
                // Week labels come from walking fromDate forward one day while it is still before
                // toDate. For 2014-04-01 to 2014-04-07, the first six passes add 4.1 to 4.6, the
                // seventh adds nothing, and 4.7 is appended after the loop, giving seven labels.
                // Equal dates add none here.
                if (tempStart.before(tempEnd)) {
                    labels.add(convertDateToLable(tempStart.getTime()));
                    tempStart.add(Calendar.DAY_OF_YEAR, 1);
                }
            } else if (heathQueryEnum == CommonEnums.HeathQueryEnum.MONTH) {
                // Month labels show every fourth day: i = 0, 4, 8 … 28 give 1日, 5日, 9日 … 29日, and
                // the rest are blank.
                labels.add(i % 4 == 0 ? i + 1 + "日" : "");
            } else if (max <= 10 || i == 0 || i == max - 1 || i == max / 2 || i == max / 4 || i == max * 3 / 4) {
                // " HH:mm"
                labels.add(bloodDatas.get(i).getCreatedDate().substring(10, 16));
            } else {
                // In day view, every record is labelled when there are at most 10. Otherwise only
                // indexes 0, max/4, max/2, max*3/4 and max-1 are labelled, e.g. 0, 5, 10, 15 and
                // 19 for 20 records. A label is characters 10 to 16 of createdDate, so that text
                // needs at least 16 characters.
                labels.add("");
            }

            // With records, only the first min(count, max) are plotted. A week or month with fewer
            // records than categories therefore has series shorter than its labels, and records
            // past max are dropped.
            if (count == 0) {
                sbpSeries.add(0D);
                dbpSeries.add(0D);
            } else if (i < count) {
                // Values are clamped into the axis range, e.g. 230 becomes 200 and 30 becomes 40.
                sbpSeries.add((double) Math.min(200, Math.max(40, bloodDatas.get(i).getSbp())));
                dbpSeries.add((double) Math.min(200, Math.max(40, bloodDatas.get(i).getDbp())));
            }
        }
        if (heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK) {
            // Closes the week with toDate's own label, which the before() test in the loop never
            // adds.
            labels.add(convertDateToLable(tempEnd.getTime()));
        }

        LineData sbp = new LineData("收缩压", sbpSeries, Color.rgb(201, 67, 73));
        LineData dbp = new LineData("舒张压", dbpSeries, Color.rgb(66, 133, 244));
        // Up to 31 records get ring dots plus one extra blank category after the last; 32 or more
        // hide the dots and add no blank.
        if (count < 32) {
            sbp.setDotStyle(XEnum.DotStyle.RING);
            dbp.setDotStyle(XEnum.DotStyle.RING);
            labels.add("");
        } else {
            sbp.setDotStyle(XEnum.DotStyle.HIDE);
            dbp.setDotStyle(XEnum.DotStyle.HIDE);
        }
        chartData.add(sbp);
        chartData.add(dbp);
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // Any exception from the chart while drawing is logged rather than thrown out of the
            // view's draw pass.
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public List<XChart> bindChart() {
        return null;
    }

    /**
     * 2014-04-01 变为 4.1
     */
    public String convertDateToLable(Date date) {
        // Calendar counts months from 0, hence the +1; neither part gets a leading zero.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
