/*
 * Keeps the application context in a static field for code that has no Context of its own, and
 * tracks open activities through lifecycle callbacks registered in onCreate. Activities are added
 * when created and removed when destroyed, so the list holds those created and not yet destroyed.
 * exit() finishes each of them and then kills the process.
 */
package com.alrirel.zhikang.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the app context for the static helpers and every open activity, so that
 * exit() can close them all.
 */
public class BaseApp extends Application {

    /**
     * Set only in onCreate, so it is null before the application object has been created.
     */
    private static Context context;
    private final List<Activity> activities = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Hands the same application context to the Umeng social library, which reads it from this
        // static field.
        DeviceConfig.context = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 退出程序：关闭所有页面并结束进程
     */
    public void exit() {
        // Iterates over a copy, so the loop does not depend on whether removals from the list
        // happen while it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Kills the process right after asking the activities to finish; finish does not wait for
        // them, so their later lifecycle callbacks may not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
