package unnamed;

import android.app.Activity;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.Logger2;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialAd extends BaseUnityAd {

    void showAd(Activity activity) {
        
        SimpleCallback callback = new SimpleCallback(this);
        IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowClick(String s) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + s);
                UnityInterstitialAd.this.onAdClicked();
            }

            @Override
            public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + s);
                if (unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    UnityInterstitialAd.this.onReward(new RewardEvent());
                }
            }

            @Override
            public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + s1);
                UnityInterstitialAd.this.onError(s1);
            }

            @Override
            public void onUnityAdsShowStart(String s) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + s);
                UnityInterstitialAd.this.onAdStarted();
            }
        };
        
        AdPresenter<SimpleCallback> presenter = new UnityShowAdapter(activity, placementId, callback, showListener);
        presenter.setPlacementId(placementId);
        presenter.setAdUnitId(adUnitId);
        present(presenter);
    }

    @Override
    protected void loadAd(Activity activity) {

        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {

            @Override
            public void onUnityAdsAdLoaded(String s) {

                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + s);

                UnityInterstitialAd.this.showAd(activity);
            }

            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + s1);
                UnityInterstitialAd.this.onError(s1);
            }
        };
        UnityAds.load(placementId, loadListener);
    }
}
