/*
 * Stand-in for XCL-Charts' BarData (org.xclcharts, not served by a registry): one bar series'
 * key, values, each bar's colour and the series' colour.
 */
package org.xclcharts.chart;

import java.util.List;

public class BarData {

    String mKey;
    List<Double> mDataSet;
    List<Integer> mDataColor;
    int mColor;

    public BarData(String key, List<Double> dataSeries, List<Integer> dataColor, int color) {
        mKey = key;
        mDataSet = dataSeries;
        mDataColor = dataColor;
        mColor = color;
    }
}
