/*
 * Accepts only 11 digits that start with 1 followed by 3 to 9, so a number starting 12 fails, as
 * does null.
 */
package com.alrirel.zhikang.utils;

import java.util.regex.Pattern;

public class AMUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为大陆手机号
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
