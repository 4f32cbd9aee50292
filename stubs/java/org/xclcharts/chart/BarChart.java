/*
 * Stand-in for XCL-Charts' BarChart (org.xclcharts, not served by a registry): draws each BarData
 * as bars over the axes, value i in category i (the series side by side), each bar in its own
 * colour, with its value over it through the item label formatter.
 */
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.AxesChart;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends AxesChart {

    private final Bar mBar = new Bar();
    private List<BarData> mDataSet = new ArrayList<>();
    private IFormatterDoubleCallBack mItemLabelFormatter;

    public void setDataSource(List<BarData> dataSet) {
        mDataSet = dataSet;
    }

    public Bar getBar() {
        return mBar;
    }

    /** Values over the bars are shown once this is set; a bar of 0 shows none. */
    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
        mItemLabelFormatter = formatter;
    }

    @Override
    protected void renderSeries(Canvas canvas) {
        Paint bar = new Paint();
        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(Color.DKGRAY);
        label.setTextSize(getCategoryAxis().getTickLabelPaint().getTextSize() * 0.8f);
        label.setTextAlign(Paint.Align.CENTER);
        float used = (float) (slotWidth() * (1 - mBar.mBarInnerMargin));
        float width = used / Math.max(1, mDataSet.size());
        List<String> keys = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int s = 0; s < mDataSet.size(); s++) {
            BarData data = mDataSet.get(s);
            for (int i = 0; i < data.mDataSet.size(); i++) {
                double value = data.mDataSet.get(i);
                float left = categoryX(i) - used / 2 + s * width;
                float top = valueY(value);
                bar.setColor(i < data.mDataColor.size() ? data.mDataColor.get(i) : data.mColor);
                canvas.drawRect(left, top, left + width, mPlot.bottom, bar);
                if (mItemLabelFormatter != null && value != 0) {
                    canvas.drawText(mItemLabelFormatter.doubleFormatter(value), left + width / 2, top - 4, label);
                }
            }
            keys.add(data.mKey);
            colors.add(data.mColor);
        }
        renderLegend(canvas, keys, colors);
    }
}
