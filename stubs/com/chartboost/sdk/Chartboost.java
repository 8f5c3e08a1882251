// Stand-in for the Chartboost SDK entry point: not the real SDK.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

/**
 * Shows and caches nothing, unlike the real SDK: init, cache and show calls only post delegate
 * callbacks to the main thread. The app id and signature are ignored, and callbacks are dropped
 * while no delegate is set.
 */
public class Chartboost {
    /** Set by tests: every load then fails. */
    public static boolean failLoads;

    private static ChartboostDelegate delegate;

    public static void startWithAppId(Context context, String appId, String appSignature) {
        post(() -> delegate.didInitialize());
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(final String location) {
        post(() -> {
            if (failLoads) {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else {
                delegate.didCacheInterstitial(location);
            }
        });
    }

    public static void showInterstitial(final String location) {
        post(() -> {
            if (!delegate.shouldDisplayInterstitial(location)) {
                return;
            }
            delegate.didDisplayInterstitial(location);
            delegate.didCompleteInterstitial(location);
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        });
    }

    public static void cacheRewardedVideo(final String location) {
        post(() -> {
            if (failLoads) {
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else {
                delegate.didCacheRewardedVideo(location);
            }
        });
    }

    public static void showRewardedVideo(final String location) {
        post(() -> {
            if (!delegate.shouldDisplayRewardedVideo(location)) {
                return;
            }
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delegate != null) {
                runnable.run();
            }
        });
    }
}
