/*
 * Stand-in for XCL-Charts' category axis (org.xclcharts, not served by a registry): the paint of
 * its labels, the member the app calls.
 */
package org.xclcharts.renderer;

import android.graphics.Color;
import android.graphics.Paint;

public class CategoryAxis {

    private final Paint mTickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CategoryAxis() {
        mTickLabelPaint.setColor(Color.DKGRAY);
        mTickLabelPaint.setTextSize(22);
        mTickLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getTickLabelPaint() {
        return mTickLabelPaint;
    }
}
