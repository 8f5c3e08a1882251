/*
 * Loads a full-screen video ad from the TTAdSdk for the configured placementId and reports the
 * outcome through the AdSdkInitializer callbacks. initSdk needs an Activity: it uses the one from
 * getActivity when there is one, or else starts HoneActivity with a listener and loads once that
 * activity reports onCreated. loadFullScreenAd builds the ad request, and the SDK load listener
 * fills a FullScreenVideoAdHolder in two steps: the ad object on load, then placement and style on
 * cache, after which onLoaded hands the holder on. Show, click and close events of the loaded ad
 * go to onOpened, onClicked and destroy.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.ads.widget.ui.HoneActivity;
import com.zennemex.main.utils.Logger2;
import com.zennemex.main.utils.ScreenUtils;
import com.zennemex.other.style.Style;

public class FullScreenVideoLoader extends AdSdkInitializer {

    @Override
    protected void initSdk() {
        // The listener is the single path to loading: onCreated always leads to loadFullScreenAd
        // with a live Activity.
        HoneActivity.Listener listener = new HoneActivity.Listener() {

            @Override
            public void onCreated(Activity activity) {
                loadFullScreenAd(activity);
            }

            @Override
            public void onResumed() {
                // Any onResumed call is reported to the base class as a load failure with a
                // decoded message.
                String message = StringDecoder.decode("");
                FullScreenVideoLoader.this.onLoadFailed(message);
            }
        };
        // With a current Activity the load starts at once on this thread; without one,
        // HoneActivity is started from the application context and the load waits for its
        // onCreated callback.
        Activity activity = getActivity();
        if (activity == null) {
            HoneActivity.start(AdConfig2.getContext(), listener);
        } else {
            listener.onCreated(activity);
        }
    }

    private void loadFullScreenAd(Activity activity) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        // One holder collects the ad across the load and cache callbacks and is the object
        // onLoaded later receives.
        FullScreenVideoAdHolder presenter = new FullScreenVideoAdHolder(null);
        presenter.setActivity(activity);
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClose() {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                // Closing the ad tears this loader down through destroy.
                destroy();
            }

            @Override
            public void onAdShow() {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                onOpened();
            }

            @Override
            public void onAdVideoBarClick() {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                onClicked();
            }

            @Override
            public void onSkippedVideo() {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }

            @Override
            public void onVideoComplete() {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        };
        TTAdNative.FullScreenVideoAdListener adListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + code
                                + StringDecoder.decode("") + message);
                // Load errors reach onLoadFailed with the SDK's message; the numeric code is only
                // logged.
                FullScreenVideoLoader.this.onLoadFailed(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                // The interaction listener is attached as soon as the ad object arrives; the
                // holder gets the ad now, but onLoaded waits for the cached callback.
                ad.setFullScreenVideoAdInteractionListener(interactionListener);
                presenter.setVideoAd(ad);
            }

            @Override
            public void onFullScreenVideoCached() {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                // Placement and style are set and onLoaded fires only after caching, not after the
                // first load callback.
                presenter.setPlacementId(placementId);
                presenter.setStyle(Style.pangle_full_video);
                onLoaded(presenter);
            }
        };
        adNative.loadFullScreenVideoAd(adSlot, adListener);
    }

}
