/*
 * Bridges the GMA rewarded ad callbacks to the SCAR listener. The load callback from
 * getLoadCallback stores the loaded ad in the adapter, attaches the full-screen callback for open
 * and close events, and tells both the SCAR listener and any load callback set by onRequest. A
 * load failure goes to the SCAR listener only. The reward listener from getRewardListener reports
 * each earned reward without its item.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Passes a GMA rewarded ad's load, show and reward events on to the SCAR listener. */
public class RewardedAdCallbacks extends ScarAdListener {
    private final com.unity3d.scar.adapter.common.gvz7AO scarListener;
    private final ScarRewardedAd adapter;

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

    private final RewardedAdLoadCallback loadCallbackGma = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            adapter.setAd(rewardedAd);
            // The callback is attached here, before the ad can be shown, so that its open and
            // close events reach the SCAR listener.
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            scarListener.onAdLoaded();
            // loadCallback is null unless onRequest was called for this request.
            if (loadCallback != null) {
                loadCallback.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError error) {
            // The error's code and message are passed on, while the request's loadCallback is not
            // told.
            scarListener.onAdFailedToLoad(error.getCode(), error.getMessage());
        }
    };

    private final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            scarListener.onUserEarnedReward();
        }
    };

    public RewardedAdCallbacks(com.unity3d.scar.adapter.common.gvz7AO scarListener, ScarRewardedAd adapter) {
        this.scarListener = scarListener;
        this.adapter = adapter;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallbackGma;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }
}
