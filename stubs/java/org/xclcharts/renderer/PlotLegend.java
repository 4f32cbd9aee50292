/*
 * Stand-in for XCL-Charts' plot legend (org.xclcharts, not served by a registry): shown unless
 * hidden; it names each series that has a key, in the series' colour.
 */
package org.xclcharts.renderer;

public class PlotLegend {

    boolean mShow = true;

    public void hideLegend() {
        mShow = false;
    }
}
