/*
 * Screen and status bar sizes in pixels, taken from the system display metrics and the activity's
 * window.
 */
package com.zennemex.main.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // A top of 0, as in full screen or before layout, falls back to the platform's
        // status_bar_height dimension.
        if (frame.top > 0) {
            return frame.top;
        }
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when that resource does not exist.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
