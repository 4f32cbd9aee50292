/*
 * Stand-in for the Umeng social SDK's DeviceConfig (not served by a registry): only the static
 * application context that the app reads. BaseApp sets it.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
