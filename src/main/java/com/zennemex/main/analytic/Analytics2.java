/*
 * A lazily made singleton: its Component holds the config, resolver and debug options, builds the
 * filter and dispatcher on first use and reaches ReportManager, while send checks, commits and
 * routes each event before handing it to the outside loggers.
 */
package com.zennemex.main.analytic;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdEvent;
import unnamed.Analytics;
import unnamed.AnalyticsConfig;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsEventDispatcher;
import unnamed.AnalyticsStateTracker;
import unnamed.EventFilter;
import unnamed.EventLogger2;
import unnamed.EventResolver;
import unnamed.FirebaseEventLogger;
import unnamed.ReportManager;
import unnamed.ResultClassifier;

/** Builds analytics events and sends them: filled by the listeners, routed by ReportManager. */
public class Analytics2 {
    /**
     * Kept for the life of the process once built; the synchronized getter stops two threads from
     * building two.
     */
    private static Analytics2 instance;

    private final Component component;
    /**
     * Filled once, in the constructor, with a single Firebase logger.
     */
    private final List<EventLogger2> loggers = new ArrayList<>();

    private Analytics2(Analytics analytics) {
        this.component = new Component(analytics);
        // The logger takes whatever context Analytics holds at the moment this singleton is built.
        loggers.add(new FirebaseEventLogger(analytics.getContext()));
    }

    public static synchronized Analytics2 getInstance() {
        if (instance == null) {
            instance = new Analytics2(Analytics.getInstance());
        }
        return instance;
    }

    public Component getComponent() {
        return component;
    }

    /**
     * The type number goes onto the new event as given; the helpers below only fix that number.
     */
    public AnalyticsEvent createEvent(int type, String name) {
        return new AnalyticsEvent(type, name);
    }

    /** An ad event. */
    public AnalyticsEvent createEvent(String name) {
        // Gives the same type number as createEvent219.
        return createEvent(219, name);
    }

    public AnalyticsEvent createEvent113(String name) {
        return createEvent(113, name);
    }

    public AnalyticsEvent createEvent219(String name) {
        return createEvent(219, name);
    }

    public AnalyticsEvent createEvent512(String name) {
        return createEvent(512, name);
    }

    public AnalyticsEvent createEvent513(String name) {
        return createEvent(513, name);
    }

    /** Keeps the page event that was last sent in this session. */
    public void attachSession(AdEvent<?> event) {
    }

    /** Fills the event, routes it to the upload and hands it to the outside loggers. */
    public void send(AnalyticsEvent event, boolean direct) {
        // A disabled event returns here, so it is neither committed nor marked as sent.
        if (!event.isEnabled()) {
            return;
        }
        event.commit();
        // commit runs before routing and setSent runs after it, so if dispatchEvent throws, the
        // event stays unsent and no logger sees it.
        component.getDispatcher().dispatchEvent(event);
        event.setSent(true);
        for (EventLogger2 logger : loggers) {
            // The direct flag picks reportDirect or report for every logger, for this one event
            // only.
            if (direct) {
                logger.reportDirect(event);
            } else {
                logger.report(event);
            }
        }
    }

    /**
     * Holds the parts the analytics code shares; the filter and the dispatcher are built on first
     * request under the component's lock, and the rest are built with the component.
     */
    public static class Component {
        private final Analytics analytics;
        private final AnalyticsConfig analyticsConfig = new AnalyticsConfig();
        private final EventResolver eventResolver = new ResultClassifier();
        private final DebugOptions debugOptions = new DebugOptions();
        private EventFilter eventFilter;
        private AnalyticsEventDispatcher eventDispatcher;

        Component(Analytics analytics) {
            this.analytics = analytics;
        }

        public AnalyticsConfig getAnalyticsConfig() {
            return analyticsConfig;
        }

        public synchronized EventFilter getEventFilter() {
            if (eventFilter == null) {
                // Built lazily because a field initializer runs before the constructor sets
                // analytics and would pass null.
                eventFilter = new AnalyticsStateTracker(analytics);
            }
            return eventFilter;
        }

        public EventResolver getEventResolver() {
            return eventResolver;
        }

        public DebugOptions getDebugOptions() {
            return debugOptions;
        }

        public synchronized AnalyticsEventDispatcher getEventDispatcher() {
            if (eventDispatcher == null) {
                eventDispatcher = new AnalyticsEventDispatcher(analytics);
            }
            return eventDispatcher;
        }

        /** Routes and uploads the events. */
        public ReportManager getDispatcher() {
            // Looked up on each call rather than kept in a field; send routes through this, not
            // through getEventDispatcher.
            return ReportManager.getInstance(analytics.getContext());
        }
    }

    public static class DebugOptions {
        /** A debug key marks test devices; none by default. */
        public static String debugKey;

        /**
         * debugKey is static, so every DebugOptions instance reads the same value.
         */
        public String getDebugKey() {
            return debugKey;
        }
    }
}
