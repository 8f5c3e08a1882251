/*
 * Static switches decide whether messages reach Android's Log; every output method checks enabled
 * at the moment of the call, so turning it off silences all levels at once.
 */
package com.zennemex.main.utils;

import android.util.Log;

/** The SDK's switchable log. */
public final class Logger2 {

    /**
     * Volatile, so a switch made on one thread is seen by logging on any other thread.
     */
    private static volatile boolean enabled;
    /**
     * No output method checks this flag; it is only reported by isDebugEnabled and isDebug.
     */
    private static volatile boolean debugEnabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void setDebugEnabled(boolean on) {
        debugEnabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logValue(String tag, String... parts) {
        // The join happens only when logging is enabled, and a null part appears as the text null.
        if (enabled) Log.i(tag, String.join(" ", parts));
    }

    public static void verbose(String tag, String msg) {
        if (enabled) Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void warning(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        if (enabled) Log.e(tag, msg, t);
    }
}
