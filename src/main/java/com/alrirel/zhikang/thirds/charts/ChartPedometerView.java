/*
 * Draws a bar chart of step counts for a day, week or month query. The constructor puts an empty
 * PedometerResp ahead of the readings, then builds labels and one green BarData series through
 * chartDataSet before chartRender binds them to the BarChart. chartRender also sets a 0–10000 data
 * axis and whole-number formatting for axis and bar labels. onSizeChanged sizes the chart to the
 * view, render draws it, and bindChart returns it in a one-element list.
 */
package com.alrirel.zhikang.thirds.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.alrirel.zhikang.bean.response.PedometerResp;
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
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XChart;

public class ChartPedometerView extends TouchView {

	private String TAG = "ChartPedometerView";
	private BarChart chart = new BarChart();
	private List<String> chartLabels = new LinkedList<String>();
	private List<BarData> chartData = new LinkedList<BarData>();

	private int maxStepCount;
	private int minStepCount;

	private List<PedometerResp> pedometerDatas;
	/**
	 * Receives an empty leading entry followed by the caller's readings; chartDataSet starts at
	 * index 1, so the placeholder itself is never plotted.
	 */
	private List<PedometerResp> pedometerDatasTemp = new LinkedList<PedometerResp>();
	private CommonEnums.HeathQueryEnum heathQueryEnum;
	private String fromDate;
	private String toDate;
	
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	public ChartPedometerView(Context context) {
		super(context);
	}

	public ChartPedometerView(Context context, List<PedometerResp> datas,
			CommonEnums.HeathQueryEnum heathQueryEnum, String fromDate,
			String toDate) {
		super(context);

		// 把第一个点作为显示的开始
		PedometerResp pedometerRespNull = new PedometerResp();
		pedometerDatasTemp.add(pedometerRespNull);

		for (PedometerResp pedometerResp : datas) {
			pedometerDatasTemp.add(pedometerResp);
		}

		pedometerDatas = pedometerDatasTemp;

		this.heathQueryEnum = heathQueryEnum;
		this.fromDate = fromDate;
		this.toDate = toDate;
		// 绑定前
		chartDataSet(pedometerDatas);
		// 绑定Chart
		chartRender();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 设定图所占范围(横向居左,纵向居上)
		chart.setChartRange(w, h);
	}

	@SuppressWarnings({ "deprecation", "rawtypes" })
	private void chartRender() {
		try {
			// 设置绘图区默认缩进px值,留置空间显示Axis,Axistitle….
			int[] ltrb = getBarLnDefaultSpadding2();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			// 数据源
			chart.setDataSource(chartData);

			// 标签轴
			chart.setCategories(chartLabels);

			// Step counts are plotted on a 0 to 10000 axis with a step setting of 500 and are not
			// clamped.
			chart.getDataAxis().setAxisMax(10000);
			chart.getDataAxis().setAxisMin(0);
			chart.getDataAxis().setAxisSteps(500);

			chart.getDataAxis().setDetailModeSteps(2);

			// Axis labels arrive as text; parsing and formatting with #0 drops the fraction, so
			// "1500.0" becomes "1500".
			chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
				@Override
				public String textFormatter(String value) {
					Double tmp = Double.parseDouble(value);
					DecimalFormat df = new DecimalFormat("#0");
					return df.format(tmp);
				}

			});

			chart.getCategoryAxis().getTickLabelPaint().setTextSize(25);

			// Bar value labels get the same whole-number formatting.
			chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {

				@Override
				public String doubleFormatter(Double value) {
					DecimalFormat df = new DecimalFormat("#0");
					return df.format(value);
				}
			});

			chart.getPlotLegend().hideLegend();

			chart.getBar().setBarInnerMargin(0.1d);
			chart.setBorderWidth(1);

		} catch (Exception e) {
			// Configuration failures are printed and swallowed, leaving the settings applied
			// before the exception.
			e.printStackTrace();
		}
	}

	private void chartDataSet(List<PedometerResp> datas) {
		int count = 0;
		chartLabels.clear();
		chartData.clear();

		// count includes the placeholder, so n readings give count n + 1; it is 0 only for a null
		// or empty list.
		if (datas != null && datas.size() > 0) {
			count = datas.size();
		}

		List<Double> dataSeries = new LinkedList<Double>();
		List<Integer> dataColors = new LinkedList<Integer>();

		maxStepCount = 0;
		minStepCount = 10000;

		int max = 0;

		// DAY uses 24 hourly slots, WEEK 7 and any other query 31.
		if (heathQueryEnum == CommonEnums.HeathQueryEnum.DAY) {
			max = 24;
		} else if (heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK) {
			max = 7;
		} else {
			max = 31;
		}

		Calendar tempStart = Calendar.getInstance();
		Calendar tempEnd = Calendar.getInstance();

		// The calendars change only if both dates parse; otherwise they keep the time getInstance
		// returned.
		if (fromDate != null && toDate != null) {
			try {
				Date dateStart = sdf.parse(fromDate);
				Date dateEnd = sdf.parse(toDate);
				tempStart.setTime(dateStart);
				tempEnd.setTime(dateEnd);

			} catch (ParseException e) {
				Log.e(TAG, e.toString());
			}
		}

		// Slots run from 1 so that i indexes the data past the placeholder: 24 readings in DAY
		// mode give count 25, and every i from 1 to 24 is plotted.
		for (int i = 1; i <= max; i++) {

			if (max == 7) {
				// Week labels run up to but not including toDate, which is appended after the
				// loop.
				if (tempStart.before(tempEnd)) {
					chartLabels.add(convertDateToLable(tempStart.getTime()));
					tempStart.add(Calendar.DAY_OF_YEAR, 1);
				}
			} else {
				// Slot 1 and every fourth slot are labelled, in DAY mode as hour i-1 (0点, 3点, 7点)
				// and otherwise as day i (1日, 4日, 8日).
				if (i % 4 == 0 || i == 1) {
					if (max == 24) {
						chartLabels.add((i - 1) + "点");
					} else {
						chartLabels.add(i + "日");
					}
				} else {
					chartLabels.add("");
				}
			}

			if (count == 0) {
				dataSeries.add(0D);
				dataColors.add(Color.GREEN);

			} else {

				// i < count guarantees datas.get(i) exists; with fewer readings than slots the
				// series simply ends early.
				if (i < count) {
					if (datas.get(i) != null) {
						int v = datas.get(i).getStepCount();

						// Tracks the largest count and the smallest nonzero count among plotted
						// bars, so zero-step slots never become the minimum.
						if (v > maxStepCount)
							maxStepCount = v;
						if (v < minStepCount && v != 0) {
							minStepCount = v;
						}

						dataSeries.add((double) v);
						dataColors.add(Color.GREEN);
					}
				}
			}
		}

		if (max == 7) {
			chartLabels.add(convertDateToLable(tempEnd.getTime()));
		}

		// One series whose bars are each green, with a white colour passed as the final argument.
		BarData barData = new BarData("", dataSeries, dataColors,
				Color.WHITE);

		chartData.add(barData);
	}

	@Override
	public void render(Canvas canvas) {
		try {
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public List<XChart> bindChart() {
		List<XChart> lst = new ArrayList<XChart>();
		lst.add(chart);
		return lst;
	}

	/**
	 * 把日期转化成lable
	 * 2014-04-01 变为 4.1
	 * @param date
	 * @return
	 */
	public String convertDateToLable(Date date) {
		// The month and the day each lose a leading zero, so month 04 and day 10 become "4.10".
		String dateLable = sdf.format(date);

		String temp = "";

		if (dateLable.charAt(5) == '0') {
			temp = dateLable.charAt(6) + ".";
		} else {
			temp = dateLable.substring(5, 7) + ".";
		}

		if (dateLable.charAt(8) == '0') {
			temp += dateLable.charAt(9);
		} else {
			temp += dateLable.substring(8, 10);
		}

		return temp;

	}

}
