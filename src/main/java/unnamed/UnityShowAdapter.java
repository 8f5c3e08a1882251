/*
 * Shows a Unity ad for one placement on the given activity and passes every show event on to the
 * caller's IUnityAdsShowListener. When the show completes, the SimpleCallback is also told the ad
 * closed. reset() releases that callback and drops the activity before the base class resets.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

// Shows a loaded Unity ad; the callback hears when the show has ended.
public class UnityShowAdapter extends AdPresenter<SimpleCallback> {
    private Activity activity;
    private final IUnityAdsShowListener showListener;

    public UnityShowAdapter(Activity activity, String placementId, SimpleCallback callback,
                            IUnityAdsShowListener showListener) {
        super(callback);
        this.activity = activity;
        this.placementId = placementId;
        this.showListener = showListener;
    }

    @Override
    public void showAd() {
        // Captured before the show so that the completion handler still reaches this callback even
        // if the ad field changes or is cleared by reset() while the ad is on screen.
        final SimpleCallback callback = ad;
        UnityAds.show(activity, placementId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                showListener.onUnityAdsShowFailure(placementId, error, message);
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                showListener.onUnityAdsShowStart(placementId);
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                showListener.onUnityAdsShowClick(placementId);
            }

            // Only completion closes the callback: a show failure goes to showListener alone, so
            // the callback never hears onClosed for a failed show.
            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                showListener.onUnityAdsShowComplete(placementId, state);
                if (callback != null) {
                    callback.onClosed();
                }
            }
        });
    }

    @Override
    protected void reset() {
        if (ad != null) {
            ad.release();
        }
        // Cleared so the adapter holds no activity after reset.
        activity = null;
        super.reset();
    }
}
