package com.library.utilities;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import java.util.Locale;

/**
 * App and device facts shared by the native start and the JavaScript side.
 */
public class AppUtils {
    /**
     * Release build: Gradle's BuildConfig.DEBUG, which this build has no other source for, is
     * false.
     */
    private static final boolean DEBUG = false;

    /**
     * The props that JavaScript receives at start: app version and build, package, device and
     * system facts.
     */
    public static Bundle initBaseAppProps(Context context) {
        Bundle props = new Bundle();
        props.putString("packageName", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            props.putString("appVersion", info.versionName);
            // getLongVersionCode joins versionCodeMajor and versionCode into one long. As a string
            // it reaches JavaScript without losing precision.
            props.putString("appBuild", String.valueOf(info.getLongVersionCode()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // On Android 8 and later, ANDROID_ID differs per signing key, user and device.
        props.putString("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        props.putString("manufacturer", Build.MANUFACTURER);
        props.putString("model", Build.MODEL);
        props.putString("systemVersion", Build.VERSION.RELEASE);
        props.putInt("apiLevel", Build.VERSION.SDK_INT);
        props.putString("locale", Locale.getDefault().toString());
        props.putBoolean("isKindle", isKindle());
        props.putBoolean("isDebug", isDebug());
        return props;
    }

    /**
     * Kindle Fire devices are made by Amazon.
     */
    public static boolean isKindle() {
        // The comparison ignores case, so "amazon" matches too.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Before API 28, the name is found by matching this process's pid among the running
        // processes.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == Process.myPid()) {
                return process.processName;
            }
        }
        // null when this process is not among them.
        return null;
    }
}
