/*
 * Stand-in for XCL-Charts' XChart (org.xclcharts, not served by a registry): the base of the
 * charts the app draws, with only the members the app calls: the chart range, its padding, a
 * border, and render(Canvas). A plain renderer.
 */
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class XChart {

    private float mWidth;
    private float mHeight;
    private float mPaddingLeft;
    private float mPaddingTop;
    private float mPaddingRight;
    private float mPaddingBottom;
    private int mBorderWidth;

    /** The chart's area, from the top left corner of the canvas. */
    public void setChartRange(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    /** Space between the chart's area and its plot, left for the axis labels. */
    public void setPadding(float left, float top, float right, float bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setBorderWidth(int width) {
        mBorderWidth = width;
    }

    /** Draws the chart; false while it has no area (before the view's size is known). */
    public boolean render(Canvas canvas) throws Exception {
        if (mWidth <= 0 || mHeight <= 0) {
            return false;
        }
        if (mBorderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(mBorderWidth);
            border.setColor(Color.LTGRAY);
            canvas.drawRect(0, 0, mWidth - 1, mHeight - 1, border);
        }
        renderPlot(canvas, new RectF(mPaddingLeft, mPaddingTop, mWidth - mPaddingRight, mHeight - mPaddingBottom));
        return true;
    }

    /** Draws what the chart shows inside the plot area. */
    protected abstract void renderPlot(Canvas canvas, RectF plot);
}
