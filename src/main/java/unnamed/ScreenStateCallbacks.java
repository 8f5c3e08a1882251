/*
 * Forwards activity start and stop events to an AppStateMonitor and offers a screen-on check
 * through PowerManager. The other lifecycle callbacks have empty bodies. Only the monitor receives
 * events; the analytics instance is stored at construction.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.analytic.AnalyticsStringDecoder;

/**
 * Application.ActivityLifecycleCallbacks exists from API 14, the level this annotation names.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class ScreenStateCallbacks implements Application.ActivityLifecycleCallbacks, AppStateMonitor.Listener {
    Analytics2 analytics;
    AppStateMonitor callback;

    ScreenStateCallbacks(Analytics2 core, AppStateMonitor cb) {
        analytics = core;
        callback = cb;
    }

    boolean isScreenOn(Context ctx) {
        PowerManager pm = (PowerManager) ctx.getSystemService(AnalyticsStringDecoder.decode(""));

        // Returns false when the power service cannot be obtained.
        if (pm == null) {
            return false;
        }

        // isInteractive is available from API 20 (KITKAT_WATCH); older devices fall back to the
        // deprecated isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return pm.isInteractive();
        } else {
            //noinspection deprecation
            return pm.isScreenOn();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The activity is not passed on; the monitor learns only that a start or stop happened.
        callback.onActivityStarted();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        callback.onActivityStopped();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
