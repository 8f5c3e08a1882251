/*
 * Loads a Unity Ads placement and shows it as soon as the load succeeds, forwarding show callbacks
 * to the base class. A load or show failure goes to onError with the SDK message, a click to
 * onAdClicked and the start to onAdStarted. Only a COMPLETED finish triggers onReward.
 */
package unnamed;

import android.app.Activity;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.Logger2;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialAd extends BaseUnityAd {

    /**
     * Builds a show adapter around the placement, a callback bound to this ad and the listener
     * below, sets the placement and ad unit ids on it, and passes it to present.
     */
    void showAd(Activity activity) {
        
        SimpleCallback callback = new SimpleCallback(this);
        IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowClick(String placementId) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + placementId);
                UnityInterstitialAd.this.onAdClicked();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + placementId);
                // Other completion states end without a reward.
                if (unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    UnityInterstitialAd.this.onReward(new RewardEvent());
                }
            }

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + message);
                UnityInterstitialAd.this.onError(message);
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + placementId);
                UnityInterstitialAd.this.onAdStarted();
            }
        };
        
        AdPresenter<SimpleCallback> presenter = new UnityShowAdapter(activity, placementId, callback, showListener);
        presenter.setPlacementId(placementId);
        presenter.setAdUnitId(adUnitId);
        present(presenter);
    }

    /**
     * Nothing is shown until Unity reports the placement loaded. The success callback calls showAd
     * with the same activity, so for callers loading and showing are one step.
     */
    @Override
    protected void loadAd(Activity activity) {

        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {

            @Override
            public void onUnityAdsAdLoaded(String placementId) {

                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + placementId);

                UnityInterstitialAd.this.showAd(activity);
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + message);
                UnityInterstitialAd.this.onError(message);
            }
        };
        UnityAds.load(placementId, loadListener);
    }
}
