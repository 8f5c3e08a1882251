/*
 * Reads display metrics: density values from Android resources and the screen size from
 * DisplayInfo's static fields.
 */
package com.zennemex.main.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

import unnamed.DisplayInfo;

public final class DisplayUtils {

    public static int getDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /** Real screen size in pixels, as DisplayInfo reads it. */
    public static Point getScreenSize(Context context) {
        // Runs first, so the width and height read next are whatever this call leaves in
        // DisplayInfo.
        DisplayInfo.getDeviceInfo(context);
        return new Point(DisplayInfo.screenWidth, DisplayInfo.screenHeight);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
