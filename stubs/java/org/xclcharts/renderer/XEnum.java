/*
 * Stand-in for XCL-Charts' XEnum (org.xclcharts, not served by a registry): only the dot styles
 * the app uses.
 */
package org.xclcharts.renderer;

public class XEnum {

    /** How a line's points are marked: a ring, or not at all. */
    public enum DotStyle {
        RING, HIDE
    }
}
