/*
 * Stand-in for XCL-Charts' Bar renderer settings (org.xclcharts, not served by a registry): the
 * margin the app sets between the bars of a category.
 */
package org.xclcharts.chart;

public class Bar {

    double mBarInnerMargin = 0.2d;

    /** The share of each category's width left free around its bars. */
    public void setBarInnerMargin(double margin) {
        mBarInnerMargin = margin;
    }
}
