/*
 * Stand-in for XCL-Charts' LineData (org.xclcharts, not served by a registry): one line's key,
 * values and colour, and how its points are marked.
 */
package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class LineData {

    String mKey;
    List<Double> mDataSet;
    int mColor;
    XEnum.DotStyle mDotStyle = XEnum.DotStyle.RING;

    public LineData(String key, List<Double> dataSeries, int color) {
        mKey = key;
        mDataSet = dataSeries;
        mColor = color;
    }

    public void setDotStyle(XEnum.DotStyle style) {
        mDotStyle = style;
    }
}
