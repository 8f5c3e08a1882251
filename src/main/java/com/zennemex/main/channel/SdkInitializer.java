/*
 * Starts whichever channel trackers are available, once per process. init records the start time
 * and context, then checks three classes by name. For each class that loads, it initialises the
 * matching tracker with the same context; the last check gates ReferrerTracker. A static flag
 * makes later init calls return at once.
 */
package com.zennemex.main.channel;

import android.content.Context;

import unnamed.PrimaryChannelTracker;
import unnamed.SecondaryChannelTracker;

/** SDK initialization coordinator. */
public class SdkInitializer {
    /**
     * Static, so it blocks re-initialisation across every instance. It is set only after all
     * trackers have run, so an exception in one of them leaves it false and a later call runs all
     * of them again.
     */
    private static boolean initialized = false;
    private static SdkInitializer instance;

    private Context context;
    private long startTime;

    static {
        ChannelStrings.resolve("");
    }

    private SdkInitializer() {}

    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    private static void onInit(Context context) {}

    /**
     * Catching Throwable means any failure to load the class, including linkage errors, counts as
     * the class being absent.
     */
    public static boolean isSecondaryChannelPresent() {
        try {
            Class.forName(ChannelStrings.resolve(""));
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isPrimaryChannelPresent() {
        try {
            Class.forName(ChannelStrings.resolve(""));
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isReferrerSdkPresent() {
        try {
            Class.forName(ChannelStrings.resolve(""));
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Starts from one resolved value and replaces it with a second one. If resolving the second
     * value throws, the first is returned.
     */
    public static String resolveChannelName() {
        String name = ChannelStrings.resolve("");
        try {
            name = ChannelStrings.resolve("");
        } catch (Throwable ignored) {
            // Ignore all errors
        }
        return name;
    }

    /**
     * Returns 0 until init has run.
     */
    public long getStartTime() {
        return startTime;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context) {
        if (initialized) {
            return;
        }

        startTime = System.currentTimeMillis();
        this.context = context;

        if (isPrimaryChannelPresent()) {
            PrimaryChannelTracker.getInstance().init(context);
        }

        if (isSecondaryChannelPresent()) {
            SecondaryChannelTracker.getInstance().init(context);
        }

        if (isReferrerSdkPresent()) {
            ReferrerTracker.getInstance().init(context);
        }

        onInit(context);

        initialized = true;
    }
}
