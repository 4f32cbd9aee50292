/*
 * Shared helpers for the main-thread Handler, network state, dp-to-px conversion and mapping a
 * title text to a drawable resource.
 */
package com.alrirel.zhikang.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.alrirel.zhikang.R;

public class CommonUtils {

    private static Handler handler;

    /**
     * 主线程的Handler
     */
    public static Handler getHandler() {
        // The Handler is created on first use and reused afterwards, so every post from
        // MessageHelper goes through the same main-looper Handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * 是否有可用的网络
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, int dp) {
        // Rounds to the nearest pixel: 45dp at density 1.5 is 67.5, and adding 0.5 truncates to
        // 68.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 网页标题是否为图片标题：标题是应用里某个图片资源的名字
     */
    public static boolean checkTitle(String title) {
        try {
            // Looks up a public field with that name in the generated drawable resource class,
            // using reflection.
            R.drawable.class.getField(title);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    /**
     * 图片标题对应的图片
     */
    public static Drawable getTitleDraw(Context context, String title) {
        // getIdentifier yields 0 for an unknown name, and loading resource 0 throws, so checkTitle
        // should be called first.
        return ContextCompat.getDrawable(context, context.getResources().getIdentifier(title, "drawable", context.getPackageName()));
    }
}
