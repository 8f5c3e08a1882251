package unnamed;

/** Hands analytics events to an outside analytics service. */
public interface EventLogger2 {
    void report(AnalyticsEvent event);

    void reportDirect(AnalyticsEvent event);
}
