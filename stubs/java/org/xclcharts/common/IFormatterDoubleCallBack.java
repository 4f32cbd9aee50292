/*
 * Stand-in for XCL-Charts' IFormatterDoubleCallBack (org.xclcharts, not served by a registry):
 * makes the text shown over a bar from its value.
 */
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}
