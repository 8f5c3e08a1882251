/*
 * Builds analytics events and sends them through the shared AnalyticsTracker singleton. Each
 * public log method asks the tracker for an event with a fixed name, fills it with keyed values
 * and calls send. The event names and field keys are static constants, resolved once through
 * StringLookup when the class loads. setReportLevel passes its level straight to the tracker.
 */
package unnamed;

import android.text.TextUtils;

import com.zennemex.main.config.StringLookup;
import com.zennemex.main.analytic.AnalyticsTracker;

public class AnalyticsEventReporter {

    private static final String CLICK_EVENT_NAME = StringLookup.lookup("");

    private static final String TIMED_EVENT_NAME = StringLookup.lookup("");

    private static final String PAGE_EVENT_NAME = StringLookup.lookup("");

    private static final String MEDIA_EVENT_NAME = StringLookup.lookup("");

    private static final String KEY_CATEGORY = StringLookup.lookup("");

    private static final String KEY_ACTION = StringLookup.lookup("");

    private static final String KEY_PAGE = StringLookup.lookup("");

    private static final String KEY_EXTRA = StringLookup.lookup("");

    private static final String KEY_MEDIA_TYPE = StringLookup.lookup("");

    private static final String KEY_MEDIA_STATE = StringLookup.lookup("");

    private static final String KEY_PARAM = StringLookup.lookup("");

    private static final String KEY_LABEL = StringLookup.lookup("");

    private static final String KEY_MEDIA_NAME = StringLookup.lookup("");

    private static final String KEY_TIMESTAMP = StringLookup.lookup("");

    private static final String KEY_MEDIA_EXTRA = StringLookup.lookup("");

    /**
     * Sends a click event with action and param always set. extra is added only when it is neither
     * null nor empty, so an empty string leaves its key out of the event.
     */
    public static void logEvent(String action, String param, String extra) {
        AnalyticsEvent event = AnalyticsTracker.getInstance().createEvent(CLICK_EVENT_NAME);
        event.put(KEY_ACTION, action);
        event.put(KEY_PARAM, param);
        if (!TextUtils.isEmpty(extra)) {
            event.put(KEY_EXTRA, extra);
        }
        event.send();
    }

    /**
     * Shorthand for getting a fresh event of the given name from the tracker singleton. logEvent
     * and logPageEvent call the tracker directly instead.
     */
    private static AnalyticsEvent createEvent(String eventName) {
        return AnalyticsTracker.getInstance().createEvent(eventName);
    }

    public static void setReportLevel(int level) {
        AnalyticsTracker.getInstance().setLogLevel(level);
    }

    public static void logPageEvent(String action, String page) {
        AnalyticsEvent event = AnalyticsTracker.getInstance().createEvent(PAGE_EVENT_NAME);
        event.put(KEY_ACTION, action);
        event.put(KEY_PAGE, page);
        event.send();
    }

    public static void logTimedEvent(String category, String action, String label) {
        AnalyticsEvent event = createEvent(TIMED_EVENT_NAME);

        event.put(KEY_CATEGORY, category);
        event.put(KEY_LABEL, label);
        event.put(KEY_ACTION, action);
        // The timestamp is taken from TimeUtils.now when this method runs, not supplied by the
        // caller.
        event.put(KEY_TIMESTAMP, TimeUtils.now());
        event.send();
    }

    public static void logMediaEvent(String action, String name, String extra,
        boolean mediaType, boolean mediaState) {
        AnalyticsEvent event = createEvent(MEDIA_EVENT_NAME);
        event.put(KEY_ACTION, action);

        // Booleans are sent as the codes 1 for true and 2 for false, so false never becomes 0. For
        // example, mediaType false with mediaState true sends 2 and 1.
        event.put(KEY_MEDIA_TYPE, mediaType ? 1 : 2);
        event.put(KEY_MEDIA_STATE, mediaState ? 1 : 2);
        event.put(KEY_MEDIA_NAME, name);
        event.put(KEY_MEDIA_EXTRA, extra);
        event.put(KEY_TIMESTAMP, TimeUtils.now());

        event.send();
    }
}
