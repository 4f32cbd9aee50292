/*
 * Stand-in for XCL-Charts' LineChart (org.xclcharts, not served by a registry): draws each
 * LineData as a line in its colour over the axes, value i at category i, its points marked with
 * rings unless hidden.
 */
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.renderer.AxesChart;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends AxesChart {

    private List<LineData> mDataSet = new ArrayList<>();

    public void setDataSource(List<LineData> dataSet) {
        mDataSet = dataSet;
    }

    @Override
    protected void renderSeries(Canvas canvas) {
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3);
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        List<String> keys = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (LineData data : mDataSet) {
            line.setColor(data.mColor);
            Path path = new Path();
            for (int i = 0; i < data.mDataSet.size(); i++) {
                float x = categoryX(i);
                float y = valueY(data.mDataSet.get(i));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, line);
            // Only the ring style marks points in this stub, and any other style leaves the points
            // unmarked, while XCL-Charts also draws its other dot styles, such as filled dots or
            // triangles.
            if (data.mDotStyle == XEnum.DotStyle.RING) {
                for (int i = 0; i < data.mDataSet.size(); i++) {
                    float x = categoryX(i);
                    float y = valueY(data.mDataSet.get(i));
                    ring.setStyle(Paint.Style.FILL);
                    ring.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, 6, ring);
                    ring.setStyle(Paint.Style.STROKE);
                    ring.setStrokeWidth(3);
                    ring.setColor(data.mColor);
                    canvas.drawCircle(x, y, 6, ring);
                }
            }
            keys.add(data.mKey);
            colors.add(data.mColor);
        }
        renderLegend(canvas, keys, colors);
    }
}
