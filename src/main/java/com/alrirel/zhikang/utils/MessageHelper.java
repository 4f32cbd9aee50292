/*
 * Shows a short toast by posting to the shared main-thread Handler. The application context lets
 * the toast appear even when the caller finishes right after, as CaptureActivity does.
 */
package com.alrirel.zhikang.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息：可在任何线程调用，Context为空时不提示
 */
public class MessageHelper {

    public static void showInfo(final Context context, final String message) {
        if (context == null) {
            return;
        }
        CommonUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
