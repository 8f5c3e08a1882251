/*
 * The interstitial counterpart of the rewarded bridge. getAdLoadCallback gives GMA a callback that
 * stores the loaded ad in the adapter, attaches the full-screen callback for open and close
 * events, and tells the SCAR listener and any load callback set by onRequest. A load failure
 * reaches the SCAR listener only, with its code and message.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Passes a GMA interstitial's load and show events on to the SCAR listener. */
public class ScarInterstitialListener extends ScarAdListener {
    private final com.unity3d.scar.adapter.common.ga4iOC scarListener;
    private final ScarInterstitialAdapter adapter;

    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            scarListener.onAdOpened();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            scarListener.onAdClosed();
        }
    };

    private final InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            adapter.setAd(interstitialAd);
            // Set before the ad can be shown, so that its open and close events are forwarded.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            scarListener.onAdLoaded();
            // Null unless onRequest ran; in that case only the SCAR listener is told.
            if (loadCallback != null) {
                loadCallback.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError error) {
            scarListener.onAdFailedToLoad(error.getCode(), error.getMessage());
        }
    };

    public ScarInterstitialListener(com.unity3d.scar.adapter.common.ga4iOC scarListener,
            ScarInterstitialAdapter adapter) {
        this.scarListener = scarListener;
        this.adapter = adapter;
    }

    public InterstitialAdLoadCallback getAdLoadCallback() {
        return adLoadCallback;
    }
}
