/*
 * Tracks how long the app stays in the foreground from activity lifecycle callbacks. After init
 * registers the singleton with the Application, each start and stop adjusts a started-activity
 * count. The first start records a time, and the stop that brings the count back to zero sends the
 * elapsed milliseconds as an analytics event.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.analytic.AnalyticStrings;

/** Reports how long the app stayed in the foreground each time it goes to the background. */
public class AppUsageReporter implements Application.ActivityLifecycleCallbacks {
    private static AppUsageReporter instance;
    private Application application;
    private int startedActivities;
    private long foregroundSince;

    public static synchronized AppUsageReporter getInstance() {
        if (instance == null) {
            instance = new AppUsageReporter();
        }
        return instance;
    }

    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        // Registers only once and only when the application context is an Application; later
        // calls, or other context types, return with nothing registered.
        if (application != null || !(appContext instanceof Application)) {
            return;
        }
        application = (Application) appContext;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: only the start that moves the count from 0 to 1 marks the beginning of a
        // foreground period.
        if (startedActivities++ == 0) {
            foregroundSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The positive check keeps a stop without a matching start, such as one from before init,
        // from driving the count negative.
        if (startedActivities > 0 && --startedActivities == 0) {
            // elapsedRealtime is monotonic, so clock changes do not skew this; starting at 10000
            // ms and stopping at 25000 ms reports 15000.
            long usage = SystemClock.elapsedRealtime() - foregroundSince;
            // Any failure while building or sending is swallowed so the lifecycle callback never
            // throws.
            try {
                AnalyticsEvent event = Analytics2.getInstance().createEvent113(AnalyticStrings.decode(""));
                event.addParam(AnalyticStrings.decode(""), usage);
                event.send();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
