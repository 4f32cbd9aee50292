/*
 * Stand-in for XCL-Charts' AxesChart (org.xclcharts, not served by a registry): the part of line
 * and bar charts that draws the value axis with its grid and labels, the category labels along the
 * bottom and the legend; the series are drawn by LineChart and BarChart.
 */
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxesChart extends XChart {

    private final DataAxis mDataAxis = new DataAxis();
    private final CategoryAxis mCategoryAxis = new CategoryAxis();
    private final PlotLegend mPlotLegend = new PlotLegend();
    private List<String> mCategories = new ArrayList<>();
    protected RectF mPlot = new RectF();

    public void setCategories(List<String> categories) {
        mCategories = categories;
    }

    public DataAxis getDataAxis() {
        return mDataAxis;
    }

    public CategoryAxis getCategoryAxis() {
        return mCategoryAxis;
    }

    public PlotLegend getPlotLegend() {
        return mPlotLegend;
    }

    @Override
    protected void renderPlot(Canvas canvas, RectF plot) {
        mPlot = plot;
        renderDataAxis(canvas);
        Paint labelPaint = mCategoryAxis.getTickLabelPaint();
        for (int i = 0; i < mCategories.size(); i++) {
            canvas.drawText(mCategories.get(i), categoryX(i), plot.bottom + labelPaint.getTextSize() + 8, labelPaint);
        }
        renderSeries(canvas);
    }

    private void renderDataAxis(Canvas canvas) {
        Paint grid = new Paint();
        grid.setColor(Color.rgb(225, 225, 225));
        Paint axis = new Paint();
        axis.setColor(Color.GRAY);
        axis.setStrokeWidth(2);
        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(Color.DKGRAY);
        label.setTextSize(mCategoryAxis.getTickLabelPaint().getTextSize());
        label.setTextAlign(Paint.Align.RIGHT);
        DecimalFormat plain = new DecimalFormat("#0.##");
        double steps = mDataAxis.mSteps > 0 ? mDataAxis.mSteps : mDataAxis.mMax - mDataAxis.mMin;
        // where the steps are closer than a label's height, only every few of them is labelled
        float stepHeight = valueY(mDataAxis.mMin) - valueY(mDataAxis.mMin + steps);
        int labelEvery = stepHeight > 0 ? Math.max(1, (int) Math.ceil(label.getTextSize() * 1.2f / stepHeight)) : 1;
        int step = 0;
        for (double value = mDataAxis.mMin; value <= mDataAxis.mMax + steps / 1000 && steps > 0; value += steps, step++) {
            float y = valueY(value);
            canvas.drawLine(mPlot.left, y, mPlot.right, y, grid);
            if (step % labelEvery == 0) {
                String text = mDataAxis.mLabelFormatter != null
                        ? mDataAxis.mLabelFormatter.textFormatter(String.valueOf(value)) : plain.format(value);
                canvas.drawText(text, mPlot.left - 8, y + label.getTextSize() / 3, label);
            }
            if (mDataAxis.mDetailModeSteps > 1 && value + steps <= mDataAxis.mMax) {
                for (int d = 1; d < mDataAxis.mDetailModeSteps; d++) {
                    float detailY = valueY(value + steps * d / mDataAxis.mDetailModeSteps);
                    canvas.drawLine(mPlot.left - 4, detailY, mPlot.left, detailY, axis);
                }
            }
        }
        canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, axis);
        canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, axis);
    }

    /** The y of a value on the data axis; values outside the axis stay at its ends. */
    protected float valueY(double value) {
        double span = mDataAxis.mMax - mDataAxis.mMin;
        double share = span > 0 ? (value - mDataAxis.mMin) / span : 0;
        share = Math.max(0, Math.min(1, share));
        return (float) (mPlot.bottom - share * mPlot.height());
    }

    /** The x of category i; categories are spread evenly over the plot's width. */
    protected float categoryX(int i) {
        return mPlot.left + slotWidth() * (i + 0.5f);
    }

    protected float slotWidth() {
        return mPlot.width() / Math.max(1, mCategories.size());
    }

    /** Names each series that has a key, in its colour, above the plot's right end. */
    protected void renderLegend(Canvas canvas, List<String> keys, List<Integer> colors) {
        if (!mPlotLegend.mShow) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(mCategoryAxis.getTickLabelPaint().getTextSize());
        float x = mPlot.right;
        for (int i = keys.size() - 1; i >= 0; i--) {
            if (keys.get(i) == null || keys.get(i).isEmpty()) {
                continue;
            }
            float width = paint.measureText(keys.get(i));
            paint.setColor(colors.get(i));
            canvas.drawText(keys.get(i), x - width, mPlot.top - 6, paint);
            canvas.drawRect(x - width - 22, mPlot.top - 6 - paint.getTextSize() / 2 - 6, x - width - 6,
                    mPlot.top - 6 - paint.getTextSize() / 2 + 6, paint);
            x -= width + 34;
        }
    }

    /** Draws the series over the axes. */
    protected abstract void renderSeries(Canvas canvas);
}
