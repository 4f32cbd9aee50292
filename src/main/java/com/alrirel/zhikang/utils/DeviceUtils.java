/*
 * Derives a stable device UUID from ANDROID_ID. The same id always hashes to the same name-based
 * UUID, and a null id is hashed as the text "null".
 */
package com.alrirel.zhikang.utils;

import android.provider.Settings;

import com.alrirel.zhikang.base.BaseApp;

import java.util.UUID;

public class DeviceUtils {

    /**
     * 设备唯一标识：由ANDROID_ID得出
     */
    public static String getDeviceUuid() {
        String androidId = Settings.Secure.getString(BaseApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
    }
}
