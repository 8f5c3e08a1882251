/*
 * A single eagerly built instance turns each log call into an Analytics2 event, copies in the
 * payload when one is given, and sends it.
 */
package logging;

import com.zennemex.main.analytic.Analytics2;

import unnamed.AnalyticsEvent;
import unnamed.LogPayload;

/** Sends logged events with their payload as analytics events. */
public final class LogDispatcher {
    private static final LogDispatcher INSTANCE = new LogDispatcher();

    private LogDispatcher() {
    }

    public static LogDispatcher getInstance() {
        return INSTANCE;
    }

    public void log(String event, LogPayload payload) {
        AnalyticsEvent analyticsEvent = Analytics2.getInstance().createEvent(event);
        // A null payload sends the event with no added fields.
        if (payload != null) {
            analyticsEvent.putAll(payload);
        }
        analyticsEvent.send();
    }
}
