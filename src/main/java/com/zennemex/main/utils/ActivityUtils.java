package com.zennemex.main.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class ActivityUtils {

    /** Whether the activity shows the status bar, i.e. is not full screen. */
    public static boolean showsSystemUi(Activity activity) {
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            return false;
        }
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
    }
}
