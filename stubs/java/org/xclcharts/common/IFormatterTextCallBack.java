/*
 * Stand-in for XCL-Charts' IFormatterTextCallBack (org.xclcharts, not served by a registry): makes
 * an axis label's text from the value's text.
 */
package org.xclcharts.common;

public interface IFormatterTextCallBack {
    String textFormatter(String value);
}
