package com.zennemex.main.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

/** Build and device checks used by analytics and crash reports. */
public final class DeviceIds {

    public static boolean isDebugBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** A test device carries a marker file of this name in the app's external files folder. */
    public static boolean isTestDevice(Context context, String marker) {
        File dir = context.getExternalFilesDir(null);
        return dir != null && new File(dir, marker).exists();
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
