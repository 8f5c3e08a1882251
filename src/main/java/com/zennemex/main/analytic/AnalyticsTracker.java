/*
 * A singleton over the analytics preferences: building it counts one more app session, and the
 * level getters read those preferences anew on each call.
 */
package com.zennemex.main.analytic;

import android.content.SharedPreferences;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;

/** Creates events by name and keeps the report level and the session count. */
public class AnalyticsTracker {
    private static final String KEY_LEVEL = "level";
    private static final String KEY_OVERRIDE_LEVEL = "override_level";
    private static final String KEY_SESSIONS = "session_count";

    private static AnalyticsTracker instance;

    private final SharedPreferences prefs;
    private final int sessionCount;

    private AnalyticsTracker(SharedPreferences prefs) {
        this.prefs = prefs;
        // For example, 4 stored gives 5, which is written back so the next process starts from 5;
        // the count stays fixed for this process.
        sessionCount = prefs.getInt(KEY_SESSIONS, 0) + 1;
        prefs.edit().putInt(KEY_SESSIONS, sessionCount).apply();
    }

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker(Analytics.getInstance().getPreferences());
        }
        return instance;
    }

    public AnalyticsEvent createEvent(String name) {
        // Gives the same event type as Analytics2.createEvent(String).
        return Analytics2.getInstance().createEvent(name);
    }

    public void setLogLevel(int level) {
        prefs.edit().putInt(KEY_LEVEL, level).apply();
    }

    public int getLevel() {
        // Returns -1 until a level has been stored.
        return prefs.getInt(KEY_LEVEL, -1);
    }

    public int getOverrideLevel() {
        // This class has no setter for it, so it reads -1 until something else stores a value.
        return prefs.getInt(KEY_OVERRIDE_LEVEL, -1);
    }

    public int getSessionCount() {
        return sessionCount;
    }
}
