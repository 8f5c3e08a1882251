/*
 * Each getter reads the TrafficStats totals, turns the change since its own previous reading into
 * KB/s, and saves the new total and time; mobile and Wi-Fi keep separate state.
 */
package com.zennemex.main.utils;

import android.content.Context;
import android.net.TrafficStats;

/**
 * Network speed in KB/s since the previous reading (0 on the first one).
 */
public final class NetworkTraffic {

    /**
     * A value of -1 means there is no reading yet, so the first call reports 0.
     */
    private static long lastMobileBytes = -1;
    private static long lastMobileTime;
    private static long lastWifiBytes = -1;
    private static long lastWifiTime;

    private NetworkTraffic() {
    }

    private static long mobileBytes() {
        return Math.max(0, TrafficStats.getMobileRxBytes()) + Math.max(0, TrafficStats.getMobileTxBytes());
    }

    private static long wifiBytes() {
        long total = Math.max(0, TrafficStats.getTotalRxBytes()) + Math.max(0, TrafficStats.getTotalTxBytes());
        // All traffic that is not mobile counts as Wi-Fi, and the clamp keeps the result from
        // dropping below 0.
        return Math.max(0, total - mobileBytes());
    }

    private static int speed(long bytes, long lastBytes, long now, long lastTime) {
        if (lastBytes < 0 || now <= lastTime) {
            return 0;
        }
        // now is taken as milliseconds, so 2,048,000 bytes over 2000 ms gives
        // 2048000*1000/2000/1024 = 1000 KB/s; an unchanged or earlier time returns 0 above.
        return (int) ((bytes - lastBytes) * 1000 / (now - lastTime) / 1024);
    }

    public static synchronized int getMobileTraffic(Context context, long now) {
        long bytes = mobileBytes();
        int kbs = speed(bytes, lastMobileBytes, now, lastMobileTime);
        lastMobileBytes = bytes;
        lastMobileTime = now;
        return kbs;
    }

    public static synchronized int getWifiTraffic(Context context, long now) {
        long bytes = wifiBytes();
        int kbs = speed(bytes, lastWifiBytes, now, lastWifiTime);
        lastWifiBytes = bytes;
        lastWifiTime = now;
        return kbs;
    }
}
