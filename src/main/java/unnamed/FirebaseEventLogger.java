/*
 * Sends analytics events to Firebase by name only, with no parameters; report and reportDirect
 * behave the same.
 */
package unnamed;

import android.content.Context;

import com.zennemex.main.analytic.AnalyticsStringDecoder;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEventLogger implements EventLogger2 {

    private Context context;
    private static final String className = AnalyticsStringDecoder.decode("");
    private FirebaseAnalytics analytics;

    public FirebaseEventLogger(Context context) {
        this.context = context;
    }

    private void logEvent(AnalyticsEvent event) {

        try {
            // The instance is created lazily on the first event, after the class named by
            // className loads. If that lookup fails, the exception is caught, the event is
            // dropped, and the next call tries again.
            if (analytics == null) {
                Class.forName(className);
                analytics = FirebaseAnalytics.getInstance(context);
            }
            analytics.logEvent(event.getName(), null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void report(AnalyticsEvent event) {
        logEvent(event);
    }

    @Override
    public void reportDirect(AnalyticsEvent event) {
        logEvent(event);
    }
}
