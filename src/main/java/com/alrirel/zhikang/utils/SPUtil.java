/*
 * Wraps the private "config" preferences file with typed getters and setters per key. Beans are
 * stored as JSON strings through a plain Gson, so fields marked Ignore are saved too.
 */
package com.alrirel.zhikang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 本地保存的设置；对象以JSON保存
 */
public class SPUtil {

    private static final String NAME = "config";
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // A key must be read with the type it was saved with; reading an int key as a string
        // throws ClassCastException.
        return sp(context).getString(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void saveBean(Context context, String key, Object bean) {
        saveString(context, key, GSON.toJson(bean));
    }

    /**
     * @return null when nothing is saved under the key
     */
    public static <T> T getBean(Context context, String key, Class<T> clazz) {
        String json = getString(context, key, null);
        // The class passed in must match what was saved. A bean saved as null is stored as "null"
        // and read back as null.
        return json == null ? null : GSON.fromJson(json, clazz);
    }
}
