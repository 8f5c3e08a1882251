// Stand-in for Google Mobile Ads: not the real SDK.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Makes no request and draws nothing, unlike the library: load posts a made-up ad, or a failure
 * when failLoads is set, to the main thread. Show posts showed, then dismissed, at once.
 */
public class InterstitialAd {
    public static boolean failLoads;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final AdRequest adRequest;
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd(String adUnitId, AdRequest adRequest) {
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    public static void load(Context context, final String adUnitId, final AdRequest adRequest,
            final InterstitialAdLoadCallback callback) {
        MAIN.post(() -> {
            if (failLoads) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new InterstitialAd(adUnitId, adRequest));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The request the ad was loaded with. */
    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        MAIN.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
