// Stand-in for Crashlytics: not the real SDK.
package com.crashlytics.android;

public class Crashlytics {
    public static void logException(Throwable throwable) {
    }
}
