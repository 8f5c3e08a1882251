// Stand-in for the ironSource SDK entry point: not the real SDK.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

/**
 * Loads and shows nothing, unlike the real SDK: loads post ready, or a failure with failLoads set,
 * and show posts opened then closed. All of these are dropped while no listener is set.
 */
public class IronSource {
    /** Set by tests: every load then fails. */
    public static boolean failLoads;

    private static ISDemandOnlyInterstitialListener interstitialListener;

    public enum AD_UNIT {
        INTERSTITIAL,
        REWARDED_VIDEO
    }

    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void loadISDemandOnlyInterstitial(final String instanceId) {
        post(() -> {
            if (failLoads) {
                interstitialListener.onInterstitialAdLoadFailed(instanceId, new IronSourceError(509, "no fill"));
            } else {
                interstitialListener.onInterstitialAdReady(instanceId);
            }
        });
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        post(() -> {
            interstitialListener.onInterstitialAdOpened(instanceId);
            interstitialListener.onInterstitialAdClosed(instanceId);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) {
                runnable.run();
            }
        });
    }
}
