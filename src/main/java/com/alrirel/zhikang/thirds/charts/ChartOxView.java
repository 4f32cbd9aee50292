/*
 * Draws a line chart of blood-oxygen readings for a day, week or month query. The constructor
 * stores the readings, query kind and date range, then runs chartDataSet and chartRender in that
 * order. chartDataSet builds the x labels and one LineData series clamped to 80–100 in the labels
 * and chartData fields. chartRender binds those lists and a fixed 80–100 data axis to the
 * LineChart. onSizeChanged sizes the chart to the view, and render draws it, logging any
 * exception.
 */
package com.alrirel.zhikang.thirds.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.alrirel.zhikang.bean.response.OxResp;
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

public class ChartOxView extends TouchView
{
	
	private String TAG="ChartOxView";
	private LineChart chart = new LineChart();

	/**
	 * Category labels and the single-series data list; both are refilled by chartDataSet and
	 * passed to the chart by chartRender, so the data step has to come first.
	 */
	private LinkedList<String> labels = new LinkedList<String>();
	private LinkedList<LineData> chartData=new LinkedList<LineData>();
	private int maxValue;
	private int minValue;
	
	private final int stdDiffHeight=10;
	
	private List<OxResp> oxDatas;
	private CommonEnums.HeathQueryEnum heathQueryEnum;
	private String fromDate;
	private String toDate;
	
	/**
	 * The yyyy-MM-dd pattern fixes the month and day character positions read by
	 * convertDateToLable, and the same instance parses the date range.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	
	@SuppressWarnings("rawtypes")
	public ChartOxView(Context context,List<OxResp> datas,CommonEnums.HeathQueryEnum heathQueryEnum,String fromDate,String toDate){
		super(context);
		// Every field assigned here is read by chartDataSet, so these assignments must precede
		// that call.
		oxDatas=datas;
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

            // The data axis spans 80 to 100 with a step setting of 2, and chartDataSet clamps each
            // reading into that span.
            chart.getDataAxis().setAxisMax(100);
            chart.getDataAxis().setAxisMin(80);
            chart.getDataAxis().setAxisSteps(2);  
        } 
        catch (Exception e)
        {
        		// Errors while configuring the chart are logged and swallowed, leaving any
        		// settings applied so far in place.
        		Log.e(TAG, e.toString());
        }
        
        
    }
	
	private void chartDataSet() 
	{
		LinkedList<Double> dataSeries=new LinkedList<Double>();
		int count = 0;
		
		labels.clear();
		chartData.clear();
		
		// A null or empty reading list leaves count at 0, which later gives a 0 in every slot.
		if(oxDatas!=null&&oxDatas.size()>0) {
			count=oxDatas.size();
		}
		
		maxValue = 0;
		minValue = 10000;
		
		int max = 0 ;
		
		// DAY gives one slot per reading, WEEK seven and every other query 31.
		if(heathQueryEnum == CommonEnums.HeathQueryEnum.DAY){
			max = oxDatas.size();
		}else if(heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK){
			max = 7 ;
		}else{
			max = 31 ;
		}
		
		
		Calendar tempStart = Calendar.getInstance();
		Calendar tempEnd = Calendar.getInstance();
		
		// Both calendars are updated only if both dates parse; a ParseException leaves them at the
		// time getInstance returned.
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
		
		// Rounding mode 1 rounds the half down at scale 0, and odd values subtract one more: max
		// 31 yields 14 and max 20 yields 10.
		if (max%2==0) {
			midValue=(new BigDecimal(max).divide(new BigDecimal(2), 1).intValue());
		} else {
			midValue=(new BigDecimal(max).divide(new BigDecimal(2), 1).intValue()-1);
		}
		// Only a midValue above 10 sets the quarter indexes; midValue 14 yields 7 and 21, and
		// smaller values leave both at 0, where they coincide with index 0.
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
				// The week loop stops labelling once the cursor reaches toDate, and the end date
				// is appended after the loop.
				if(tempStart.before(tempEnd)){
					labels.add(convertDateToLable(tempStart.getTime()));
					tempStart.add(Calendar.DAY_OF_YEAR, 1);
				}
			}else if (heathQueryEnum == CommonEnums.HeathQueryEnum.MONTH) {
				// Month slots are labelled every fourth day from the first: i of 0, 4, 8 become
				// 1日, 5日, 9日.
				if(i%4==0){
					labels.add(i+1+"日");
				}else{
					labels.add("");
				}
			}else{
				// Up to ten readings label every slot with characters 10–15 of createdDate; larger
				// sets label only the ends, the middle and, once midValue exceeds 10, the quarter
				// positions.
				if(max>10){
					if (max<15) {
						if (i==0||i==max-1||i==midValue||i==quarterIndex||i==threeQuarterIndex) {
							labels.add(oxDatas.get(i).getCreatedDate().substring(10, 16));
						}else {
							labels.add("");
						}
					}else if (max<40) {
						// For 15 to 39 readings the first and last times sit one slot in from each
						// edge, and i > 0 keeps a zero quarter index unlabelled.
						if (i==1||i==max-2||i==midValue||i==quarterIndex||i==threeQuarterIndex) {
							if (i>0) {
								if (i==1) {
									labels.add(oxDatas.get(0).getCreatedDate().substring(10, 16));
								}else if (i==max-2) {
									labels.add(oxDatas.get(max-1).getCreatedDate().substring(10, 16));
								}else {
									labels.add(oxDatas.get(i).getCreatedDate().substring(10, 16));
								}
								
							}else {
								labels.add("");
							}
						}else {
							labels.add("");
						}
					}else if (max<150) {
						// The end labels move three slots in for 40 to 149 readings, and five and
						// ten slots in beyond that.
						if (i==3||i==max-4||i==midValue||i==quarterIndex||i==threeQuarterIndex) {
							if (i>0) {
								if (i==3) {
									labels.add(oxDatas.get(0).getCreatedDate().substring(10, 16));
								}else if (i==max-4) {
									labels.add(oxDatas.get(max-1).getCreatedDate().substring(10, 16));
								}else {
									labels.add(oxDatas.get(i).getCreatedDate().substring(10, 16));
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
									labels.add(oxDatas.get(0).getCreatedDate().substring(10, 16));
								}else if (i==max-10) {
									labels.add(oxDatas.get(max-1).getCreatedDate().substring(10, 16));
								}else {
									labels.add(oxDatas.get(i).getCreatedDate().substring(10, 16));
								}
							}else {
								labels.add("");
							}
						}else {
							labels.add("");
						}
					}
				}else {
					labels.add(oxDatas.get(i).getCreatedDate().substring(10, 16));
				}
				
			}
			
			// An empty list still produces max zero points so the line spans every label.
			if(count==0)
			{
				dataSeries.add(0D);
			}else {
				// Slots beyond count and null readings add no point, so the series may end before
				// the labels do.
				if(i<count)
				{
					if(oxDatas.get(i)!= null)
					{
						int v = oxDatas.get(i).getOx();
						
						// Readings are clamped to 80–100 so every point lies on the data axis
						// configured in chartRender.
						if(v>100)
						{
							v = 100;
						}
						
						if(v < 80)
						{
							v = 80;
						}
						
						dataSeries.add((double)v);
					}
				}
			}
		}
		
		
		// The closing week label is toDate itself, completing the seven labels for a six-day span.
		if(heathQueryEnum == CommonEnums.HeathQueryEnum.WEEK){
			labels.add(convertDateToLable(tempEnd.getTime()));
		}
		if(maxValue < 85)
			maxValue = 85;
		if(minValue > 65)
			minValue = 65;
		
		
		int dataColor = Color.rgb(201, 67,73);
        LineData ld = new LineData("", dataSeries, dataColor);

		/*
		 * 数据较多时不显示数据点
		 */
        if(count< 32)
        {
        	// One blank category is appended whenever ring markers are used.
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
		// Strips a leading zero from the month and from the day: month 12 and day 05 become
		// "12.5".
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
