package unnamed;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.zennemex.main.ads.widget.ui.HoneActivity;

// Base of the Unity Ads tasks: starts the SDK once, loads on an activity and turns
// the show events into the task's events.
public abstract class BaseUnityAd extends AdLoadTask {
    protected String adUnitId;
    private boolean presented;

    @Override
    protected boolean canLoad() {
        return true;
    }

    @Override
    protected void onPrepare() {
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(getContext(), request.getAppId(), false);
        }
    }

    @Override
    protected void doLoad() {
        adUnitId = getAdUnitId();
        Activity activity = getActivity();
        if (activity != null) {
            loadAd(activity);
            return;
        }
        HoneActivity.start(AdConfig2.getContext(), new HoneActivity.Listener() {
            @Override
            public void onCreated(Activity activity) {
                loadAd(activity);
            }

            @Override
            public void onResumed() {
            }
        });
    }

    protected abstract void loadAd(Activity activity);

    void present(AdPresenter presenter) {
        presented = true;
        onLoaded(presenter);
    }

    void onAdStarted() {
        onOpened();
    }

    void onAdClicked() {
        onClicked();
    }

    void onReward(RewardEvent event) {
        onRewarded(event);
    }

    void onAdClosed() {
        destroy();
    }

    // Before the ad is handed on a failure is a failed load, after it a failed show.
    void onError(String message) {
        if (presented) {
            onFailure(message);
        } else {
            onLoadFailed(message);
        }
    }
}
