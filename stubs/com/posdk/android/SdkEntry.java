// Stand-in for the entry SDK: not the real SDK.
package com.posdk.android;

public class SdkEntry {
    private static boolean ready;

    public static boolean isReady() {
        return ready;
    }

    public static void start() {
        ready = true;
    }
}
