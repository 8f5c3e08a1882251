/*
 * Device checks: the OS level the SDKs need, fixed when the class loads, and whether the device
 * looks rooted.
 */
package com.zennemex.main.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

public final class DeviceUtils {

    /** Whether the OS version is new enough for the ad SDKs. */
    public static final boolean sdkSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/.ext/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    public static boolean isRooted(Context context) {
        String tags = Build.TAGS;
        // A build signed with test-keys counts as rooted without checking the file system.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // The check stops at the first su file found; a file the app cannot see reads as
            // absent.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
