/*
 * Every start goes through one Intent, with extras taken from a Bundle or a single string pair.
 * The result variants need an Activity so that the answer returns to its onActivityResult with the
 * given request code.
 */
package com.alrirel.zhikang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class ActivityUtils {

    public static void launchActivity(Context context, Class<?> activity) {
        // A null bundle adds no extras.
        launchActivity(context, activity, null);
    }

    public static void launchActivity(Context context, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting from an application or service context needs a new task; otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, Class<?> activity, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        launchActivity(context, activity, bundle);
    }

    public static void launchActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchActivityForResult(Activity activity, Class<?> cls, int requestCode, String key, String value) {
        launchActivityForResult(activity, new Intent(activity, cls).putExtra(key, value), requestCode);
    }
}
