/*
 * Stand-in for the NetEase IM UIKit's StringUtil (not served by a registry): the one member the
 * app calls.
 */
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
