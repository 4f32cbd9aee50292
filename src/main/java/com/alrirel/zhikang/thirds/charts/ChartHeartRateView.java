/*
 * Draws a line chart of heart-rate readings (bpm) for a day, week or month query. The constructor
 * stores the readings, query kind and date range. chartDataSet then fills the labels and chartData
 * lists with x-axis labels and one clamped LineData series. chartRender passes those lists,
 * padding and a fixed 30–180 data axis to the LineChart. onSizeChanged sets the chart's drawing
 * range to the view size, and render draws it onto the canvas, logging any exception instead of
 * throwing.
 */
package com.alrirel.zhikang.thirds.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.alrirel.zhikang.bean.response.HeartRateResp;
import com.alrirel.zhikang.enums.CommonEnums;

import java.math.BigDecimal;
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

public class ChartHeartRateView extends TouchView
{
	private String TAG="ChartHeartRateView";
	private LineChart chart = new LineChart();

	/**
	 * One category label per x slot; chartDataSet clears and refills this list and chartData, and
	 * chartRender hands both lists to the chart.
	 */
	private LinkedList<String> labels = new LinkedList<String>();
	private LinkedList<LineData> chartData=new LinkedList<LineData>();
	private int maxValue;
	private int minValue;
	
	private final int stdDiffHeight=10;
	
	private List<HeartRateResp> heartRateDatas;
	private CommonEnums.HeathQueryEnum heathQueryEnum;
	private String fromDate;
	private String toDate;
	
	/**
	 * Parses fromDate and toDate and formats week labels; its fixed yyyy-MM-dd layout puts the
	 * month at characters 5–6 and the day at 8–9, which convertDateToLable relies on.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	@SuppressWarnings("rawtypes")
	public ChartHeartRateView(Context context,List<HeartRateResp> datas,CommonEnums.HeathQueryEnum heathQueryEnum,String fromDate,String toDate){
		super(context);
		// All four fields must be set before chartDataSet runs, because it reads every one of
		// them.
		heartRateDatas=datas;
		this.heathQueryEnum=heathQueryEnum;
		this.fromDate=fromDate;
		this.toDate=toDate;
		//绑定前
		chartDataSet();
		//绑定Chart
		chartRender();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		//设定图所占范围(横向居左,纵向居上)
		chart.setChartRange(w,h); 		
	}
	
	@SuppressWarnings("rawtypes")
	private void chartRender() 
    {
        try 
        {
            //设置绘图区默认缩进px值,留置空间显示Axis,Axistitle….
        		int [] ltrb = getBarLnDefaultSpadding2();     		
        		chart.setPadding(ltrb[0],  ltrb[1],  ltrb[2], ltrb[3]);  
  	        
            //标签轴数据源
            chart.setCategories(labels);
            //数据源
            chart.setDataSource(chartData);          
            
            // The clamping in chartDataSet keeps every plotted value inside this 30–180 range.
            chart.getDataAxis().setAxisMax(180);
            chart.getDataAxis().setAxisMin(30);
            chart.getDataAxis().setAxisSteps(15);  
        } 
        catch (Exception e)
        {
        		// A failure here is only logged, so the chart keeps whatever settings were applied
        		// before the exception.
        		Log.e(TAG, e.toString());
        }
        
        
    }
	
	private void chartDataSet() 
	{
		LinkedList<Double> dataSeries=new LinkedList<Double>();
		int count = 0;
		
		labels.clear();
		chartData.clear();
		
		// count stays 0 for a null or empty list, which selects the all-zero series further down.
		if(heartRateDatas!=null&&heartRateDatas.size()>0) {
			count=heartRateDatas.size();
		}
		
		maxValue = 0;
		minValue = 10000;
		
		int max = 0 ;
		
		// Slot count per query: DAY uses one slot per reading, WEEK uses 7 and any other value
		// uses 31.
		if(heathQueryEnum == CommonEnums.HeathQueryEnum.DAY){
			max = heartRateDatas.size();
		}else if(heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK){
			max = 7 ;
		}else{
			max = 31 ;
		}
		
		
		Calendar tempStart = Calendar.getInstance();
		Calendar tempEnd = Calendar.getInstance();
		
		// Neither calendar changes unless both strings parse, since setTime runs only after both
		// parse calls; otherwise both keep the current time from getInstance.
		if(fromDate != null && toDate != null ){
			try
	        {
				Date dateStart = sdf.parse(fromDate);
				Date dateEnd = sdf.parse(toDate);
				tempStart.setTime(dateStart);
				tempEnd.setTime(dateEnd);
				
			} catch (ParseException e)
			{
				Log.e(TAG, e.toString());
			}
		}
		int midValue=0;
		int quarterIndex=0;
		int threeQuarterIndex=0;
		
		// divide with rounding mode 1 keeps scale 0 and rounds down, so this halves max toward
		// zero, and odd counts step back one more: max 24 gives 12, max 31 gives 15.5 → 15 → 14.
		if (max%2==0) {
			midValue=(new BigDecimal(max).divide(new BigDecimal(2), 1).intValue());
		} else {
			midValue=(new BigDecimal(max).divide(new BigDecimal(2), 1).intValue()-1);
		}
		// Quarter marks are set only when midValue exceeds 10, otherwise both stay 0; midValue 14
		// gives quarterIndex 7 and threeQuarterIndex 21, midValue 15 gives 7 - 1 = 6 and 21.
		if (midValue>10) {
			if (midValue%2==0) {
				quarterIndex=(new BigDecimal(midValue).divide(new BigDecimal(2), 1).intValue());
			} else {
				quarterIndex=(new BigDecimal(midValue).divide(new BigDecimal(2), 1).intValue()-1);
			}
			threeQuarterIndex=quarterIndex+midValue;
		}
		
		for(int i=0;i<max;i++) {
			if(heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK){
				// A label is added only while the cursor is still before the end date, so the loop
				// labels days up to but not including toDate.
				if(tempStart.before(tempEnd)){
					labels.add(convertDateToLable(tempStart.getTime()));
					tempStart.add(Calendar.DAY_OF_YEAR, 1);
				}
			}else if (heathQueryEnum == CommonEnums.HeathQueryEnum.MONTH) {
				// Labels every fourth day and leaves the rest blank: i of 0, 4, 8 give 1日, 5日, 9日.
				if(i%4==0){
					labels.add(i+1+"日");
				}else{
					labels.add("");
				}
			}else{
				
				// With ten or fewer readings every slot gets its time text, characters 10–15 of
				// createdDate; from 11 to 14 readings quarterIndex and threeQuarterIndex are 0, so
				// only index 0, the last index and midValue are labelled.
				if(max>10){
					if (max<15) {
						if (i==0||i==max-1||i==midValue||i==quarterIndex||i==threeQuarterIndex) {
							labels.add(heartRateDatas.get(i).getCreatedDate().substring(10, 16));
						}else {
							labels.add("");
						}
					}else if (max<40) {
						// For 15 to 39 readings the first and last times are drawn one slot in, at
						// indexes 1 and max-2, and the i > 0 check blanks index 0 when a quarter
						// index is still 0.
						if (i==1||i==max-2||i==midValue||i==quarterIndex||i==threeQuarterIndex) {
							if (i>0) {
								if (i==1) {
									labels.add(heartRateDatas.get(0).getCreatedDate().substring(10, 16));
								}else if (i==max-2) {
									labels.add(heartRateDatas.get(max-1).getCreatedDate().substring(10, 16));
								}else {
									labels.add(heartRateDatas.get(i).getCreatedDate().substring(10, 16));
								}
								
							}else {
								labels.add("");
							}
						}else {
							labels.add("");
						}
					}else if (max<150) {
						// The same scheme with the end labels three slots in for 40 to 149
						// readings; for 150 or more, the branch below uses five slots in at the
						// start and ten at the end.
						if (i==3||i==max-4||i==midValue||i==quarterIndex||i==threeQuarterIndex) {
							if (i>0) {
								if (i==3) {
									labels.add(heartRateDatas.get(0).getCreatedDate().substring(10, 16));
								}else if (i==max-4) {
									labels.add(heartRateDatas.get(max-1).getCreatedDate().substring(10, 16));
								}else {
									labels.add(heartRateDatas.get(i).getCreatedDate().substring(10, 16));
								}
								
							}else {
								labels.add("");
							}
						}else {
							labels.add("");
						}
					}else {
						if (i==5||i==max-10||i==midValue||i==quarterIndex||i==threeQuarterIndex) {
							if (i>0) {
								if (i==5) {
									labels.add(heartRateDatas.get(0).getCreatedDate().substring(10, 16));
								}else if (i==max-10) {
									labels.add(heartRateDatas.get(max-1).getCreatedDate().substring(10, 16));
								}else {
									labels.add(heartRateDatas.get(i).getCreatedDate().substring(10, 16));
								}
							}else {
								labels.add("");
							}
						}else {
							labels.add("");
						}
					}
				}else {
					labels.add(heartRateDatas.get(i).getCreatedDate().substring(10, 16));
				}
			}
			
			
			// With no readings each slot gets a 0, so the series still has max points.
			if(count==0)
			{
				dataSeries.add(0D);
			}else {
				
				// Slots past the reading count and null readings add no point, so the series can
				// be shorter than the label list.
				if(i<count)
				{
					if(heartRateDatas.get(i)!= null)
					{
					
					
						int v = heartRateDatas.get(i).getBpm();
						
						// Clamped to 30–180 to match the data axis set in chartRender.
						if(v > 180)
						{
							v = 180;
						}
						
						if(v < 30)
						{
							v = 30;
						}
						
						dataSeries.add((double)v);
					}
				}
			}
		}
		
		// Appends toDate as the closing week label: a range ending six days after fromDate gives
		// six loop labels plus this one, seven in all.
		if(heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK){
			labels.add(convertDateToLable(tempEnd.getTime()));
		}
		
		// maxValue and minValue are never raised from readings here, so these always end
		// at 85 and 65.
		if(maxValue < 85)
			maxValue = 85;
		if(minValue > 65)
			minValue = 65;
		
		
		int dataColor = Color.rgb(201, 67,73);
        LineData ld = new LineData("", dataSeries, dataColor);
        // With up to 31 readings the points show ring markers and one empty category is appended
        // after the last label; with 32 or more the markers are hidden.
        if(count< 32)
        {
        	ld.setDotStyle(XEnum.DotStyle.RING);
        	labels.add("");
        }
        else
        {
        	ld.setDotStyle(XEnum.DotStyle.HIDE);
        }
		chartData.add(ld);
	}
    
	@Override
	public void render(Canvas canvas) 
	{
		try{
			chart.render(canvas);
		} catch (Exception e){
			Log.e(TAG, e.toString());
		}
	}
   
	@Override
	public List<XChart> bindChart()
	{
		return null;
	}
	
	
	/**
	 * 把日期转化成lable
	 * 2014-04-01 变为 4.1
	 * @param date
	 * @return
	 */
	public String convertDateToLable(Date date) {
		// Each part loses a leading zero: month 11 and day 09 give "11.9", month 04 and day 10
		// give "4.10".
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
