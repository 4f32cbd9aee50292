/*
 * Stand-in for XCL-Charts' data axis (org.xclcharts, not served by a registry): the value axis's
 * range, steps and label formatter, the members the app sets.
 */
package org.xclcharts.renderer;

import org.xclcharts.common.IFormatterTextCallBack;

public class DataAxis {

    double mMax = 100;
    double mMin = 0;
    double mSteps = 10;
    double mDetailModeSteps = 1;
    IFormatterTextCallBack mLabelFormatter;

    public void setAxisMax(double max) {
        mMax = max;
    }

    public void setAxisMin(double min) {
        mMin = min;
    }

    /** The value between two labelled grid lines. */
    public void setAxisSteps(double steps) {
        mSteps = steps;
    }

    /** How many parts a step is cut into by short ticks. */
    public void setDetailModeSteps(double steps) {
        mDetailModeSteps = steps;
    }

    /** Makes each label's text from the value's text, e.g. "500.0". */
    public void setLabelFormatter(IFormatterTextCallBack formatter) {
        mLabelFormatter = formatter;
    }
}
