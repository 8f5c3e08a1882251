/*
 * Loads IronSource demand-only interstitials. One static listener is shared by all instances and
 * forwards a callback only to its current owner, and only when the placement id matches. The task
 * that most recently called setOwner gets the events: loading and dispatch claim the listener, and
 * a close or a show failure releases it. When the SDK is not yet initialized, doLoad starts
 * HoneActivity and initializes the SDK from the created activity before loading.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.ads.widget.ui.HoneActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

public class InterstitialAdTask extends IronSourceAdapter {
    /**
     * Static, so loads by different instances share one listener, and a newer load takes ownership
     * from an older one.
     */
    private static InterstitialListener interstitialListener =
            new InterstitialListener();
    @Override
    protected void onPrepare() {
    }


    private void loadInterstitial() {
        logDebug(StringDecoder.decode(""));
        // The owner is set before registering and loading, so the ready or failed callbacks for
        // this placement reach this task.
        interstitialListener.setOwner(this);
        IronSource.setISDemandOnlyInterstitialListener(interstitialListener);
        IronSource.shouldTrackNetworkState(getContext(), true);
        IronSource.loadISDemandOnlyInterstitial(placementId);
    }

    private void loadRequest() {
        // Runs when the SDK reports the placement ready; the wrapped presenter carries the task's
        // placement and style into onLoaded.
        IronSourceInterstitial ironSourceInterstitial = new IronSourceInterstitial(this, placementId);
        AdPresenter<IronSourceInterstitial> presenter = new InterstitialPresenter(ironSourceInterstitial);
        presenter.setPlacementId(placementId);
        presenter.setStyle(style);
        onLoaded(presenter);
    }


    private void onLoadError(String message) {
        onLoadFailed(message);
    }

    @Override
    protected void doLoad() {
        // sdkInitialized comes from the adapter base and stays true after the first successful
        // initialization.
        if (sdkInitialized) {
            loadInterstitial();
        } else {
            HoneActivity.start(getContext(), new HoneActivity.Listener() {

                @Override
                public void onResumed() {
                    // A resumed callback from the launched activity is treated as a load failure.
                    InterstitialAdTask.this.onLoadError(
                            StringDecoder.decode(""));
                }


                @Override
                public void onCreated(Activity activity) {
                    // Rechecked because another task may already have initialized the SDK.
                    if (!sdkInitialized) {
                        initSdk(activity);
                        sdkInitialized = true;
                        InterstitialAdTask.this.logDebug(
                                StringDecoder.decode(""));
                    }
                    loadInterstitial();
                }
            });
        }
    }

    public void releaseListener() {
        if (interstitialListener == null) {
            return;
        }
        interstitialListener.setOwner(null);
    }

    @Override
    public void dispatch() {
        if (interstitialListener == null) {
            return;
        }
        interstitialListener.setOwner(this);
    }

    @Override
    protected void runWhenReady(Runnable runnable) {
        // Checks the request's placement id rather than the task's. It then runs the timer start
        // directly on the calling thread, skipping the base class's background hop and onPrepare;
        // beginLoad itself still goes to the background executor.
        if (TextUtils.isEmpty(request.getPlacementId())) {
            onLoadError(StringDecoder.decode(""));
            return;
        }
        runnable.run();
    }

    /**
     * Each callback ignores events when no task owns the listener or when the event's placement id
     * differs from the owner's.
     */
    private static class InterstitialListener implements ISDemandOnlyInterstitialListener {
        InterstitialAdTask owner;

        public InterstitialListener() {
        }

        public void setOwner(InterstitialAdTask owner) {
            this.owner = owner;
        }


        @Override
        public void onInterstitialAdClicked(String placementId) {
            LogUtils.logError(StringDecoder.decode(""), StringDecoder.decode("") + placementId);
            if (owner == null || !TextUtils.equals(placementId, owner.placementId)) {
                return;
            }
            owner.onClicked();
        }

        @Override
        public void onInterstitialAdClosed(String placementId) {
            LogUtils.logError(StringDecoder.decode(""), StringDecoder.decode("") + placementId);
            if (owner == null || !TextUtils.equals(placementId, owner.placementId)) {
                return;
            }
            // Destroying before releasing means later callbacks are dropped until dispatch or a
            // new load sets the owner again.
            owner.destroy();
            owner.releaseListener();
        }



        @Override
        public void onInterstitialAdLoadFailed(String placementId, IronSourceError error) {
            LogUtils.logError(StringDecoder.decode(""), StringDecoder.decode("") + placementId
                    + "  " + error);
            if (owner == null || !TextUtils.equals(placementId, owner.placementId)) {
                return;
            }
            // A null error adds nothing after the prefix.
            owner.onLoadError(StringDecoder.decode("") + (error == null ? "" : error.toString()));
        }

        @Override
        public void onInterstitialAdOpened(String placementId) {
            LogUtils.logError(StringDecoder.decode(""), StringDecoder.decode("") + placementId);
            if (owner == null || !TextUtils.equals(placementId, owner.placementId)) {
                return;
            }
            owner.onOpened();
        }

        @Override
        public void onInterstitialAdReady(String placementId) {
            LogUtils.logError(StringDecoder.decode(""), StringDecoder.decode("") + placementId);
            if (owner == null || !TextUtils.equals(placementId, owner.placementId)) {
                return;
            }
            owner.loadRequest();
        }


        @Override
        public void onInterstitialAdShowFailed(String placementId, IronSourceError error) {
            LogUtils.logError(StringDecoder.decode(""), StringDecoder.decode("") + placementId
                    + " " + error);
            if (owner == null || !TextUtils.equals(placementId, owner.placementId)) {
                return;
            }
            // Show failures happen after a successful load, so they go through onFailure rather
            // than onLoadFailed, and then the ad is torn down.
            owner.onFailure(error.getErrorMessage());
            owner.destroy();
            owner.releaseListener();
        }
    }
}
