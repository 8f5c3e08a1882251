/*
 * Bridges the Chartboost SDK into the AdLoadTask flow. canLoad probes for a class by name.
 * onPrepare starts the SDK once per process with the app id and signature from AdConfig2, then
 * installs a single shared delegate. That delegate is one static ChartboostForwarder that all
 * subclasses share, so each ad type attaches its listener to it instead of registering a delegate
 * of its own. Most SDK callbacks on the forwarder are logged, passed to the ChartboostDelegate
 * default, and then relayed to the interstitial or rewarded listener if one is set.
 */
package unnamed;

import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.Logger2;

public abstract class ChartboostAdapter extends AdLoadTask {

    /**
     * Process-wide flag shared by every subclass. It is set only after startWithAppId has
     * returned, so when onPrepare returns early on missing credentials it stays false and the next
     * call tries again.
     */
    private static boolean initialized;
    /**
     * One forwarder serves all subclasses. It holds one interstitial listener and one rewarded
     * listener, so setting a listener of either type replaces the earlier one of that type.
     */
    protected static ChartboostForwarder delegate = new ChartboostForwarder();

    /**
     * Sets the shared forwarder as the SDK delegate again without starting the SDK, which restores
     * delegation if another delegate was set after onPrepare.
     */
    public void registerDelegate() {
        Chartboost.setDelegate(delegate);
    }

    @Override
    protected boolean canLoad() {
        try {
            // Loading succeeds only if the named class can be found. Any Throwable, including
            // linkage errors, is caught below and turns into false, with its message logged.
            Class.forName(StringDecoder.decode(""));

            return true;
        } catch (Throwable t) {
            logDebug(StringDecoder.decode("") + t.getMessage());
            return false;
        }
    }

    @Override
    protected void onPrepare() {
        // Returns early after the first successful start, so later prepares from any subclass do
        // not restart the SDK or reset the delegate.
        if (initialized) {
            return;
        }
        String appId = AdConfig2.getAppId();
        String signature = AdConfig2.getAppSignature();
        // Both credentials must be non-null and non-empty. Otherwise a message is logged and the
        // SDK stays unstarted, with initialized still false.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(signature)) {
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }
        Chartboost.startWithAppId(AdConfig2.getContext(), AdConfig2.getAppId(), AdConfig2.getAppSignature());
        // The delegate is set right after start so that callbacks reach the forwarder. initialized
        // is set last, so it becomes true only once both calls have returned without throwing.
        Chartboost.setDelegate(delegate);
        initialized = true;
    }

    /**
     * Forwards Chartboost callbacks to the registered interstitial and rewarded listeners.
     */
    protected static class ChartboostForwarder extends ChartboostDelegate {
        public ChartboostForwarder() {
        }

        /**
         * Package-visible listener fields. While one is null, events of that ad type are only
         * logged and passed to the superclass.
         */
        InterstitialListener interstitialListener;
        RewardedListener rewardedListener;

        /**
         * Replaces rather than adds: a second call drops the earlier listener, and passing null
         * stops the forwarding of interstitial events.
         */
        public void setInterstitialListener(InterstitialListener interstitialListener) {
            this.interstitialListener = interstitialListener;
        }

        public void setRewardedListener(RewardedListener rewardedListener) {
            this.rewardedListener = rewardedListener;
        }

        @Override
        public void didCacheInterstitial(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            // Each callback calls the superclass default before notifying the listener, and the
            // listener call is skipped when none is set.
            super.didCacheInterstitial(location);
            if (interstitialListener != null) {
                interstitialListener.onAdCached(location);
            }
        }


        /**
         * Called after an interstitial has attempted to load but failed
         *
         * @param location    The location for the Chartboost impression type
         * @param error The reason for the error defined via a {@link CBError.CBImpressionError} object
         */
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location
                            + StringDecoder.decode("") + error);
            super.didFailToLoadInterstitial(location, error);
            if (interstitialListener != null) {
                interstitialListener.onImpressionError(location, error);
            }
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            // The default's answer is returned unchanged, so whether the interstitial is shown is
            // left to ChartboostDelegate; the rewarded counterpart below does the same.
            return super.shouldDisplayInterstitial(location);
        }

        @Override
        public void didDismissInterstitial(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didDismissInterstitial(location);
            if (interstitialListener != null) {
                interstitialListener.onAdDismissed(location);
            }
        }

        @Override
        public void didCloseInterstitial(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didCloseInterstitial(location);
            if (interstitialListener != null) {
                interstitialListener.onAdClosed(location);
            }
        }

        @Override
        public void didClickInterstitial(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didClickInterstitial(location);
            if (interstitialListener != null) {
                interstitialListener.onAdClicked(location);
            }
        }

        @Override
        public void didCompleteInterstitial(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didCompleteInterstitial(location);
            if (interstitialListener != null) {
                interstitialListener.onAdCompleted(location);
            }
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didCacheRewardedVideo(location);
            if (rewardedListener != null) {
                rewardedListener.onVideoCached(location);
            }

        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location
                            + StringDecoder.decode("") + error.toString());
            super.didFailToLoadRewardedVideo(location, error);
            if (rewardedListener != null) {
                rewardedListener.onImpressionError(location, error);
            }
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didDismissRewardedVideo(location);
            if (rewardedListener != null) {
                rewardedListener.onVideoDismissed(location);
            }

        }

        @Override
        public void didCloseRewardedVideo(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didCloseRewardedVideo(location);
            if (rewardedListener != null) {
                rewardedListener.onVideoClosed(location);
            }
        }

        @Override
        public void didClickRewardedVideo(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didClickRewardedVideo(location);
            if (rewardedListener != null) {
                rewardedListener.onVideoClicked(location);
            }
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            return super.shouldDisplayRewardedVideo(location);
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didCompleteRewardedVideo(location, reward);
            if (rewardedListener != null) {
                // The reward amount is forwarded to the listener along with the location, but the
                // log line above records only the location.
                rewardedListener.onVideoCompleted(location, reward);
            }
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didDisplayRewardedVideo(location);
            if (rewardedListener != null) {
                rewardedListener.onVideoDisplayed(location);
            }
        }

        /**
         * Instructs the delegate that an impression has successfully been displayed.
         *
         * @param location The location for the Chartboost impression type
         */
        @Override
        public void didDisplayInterstitial(String location) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + location);
            super.didDisplayInterstitial(location);
            if (interstitialListener != null) {
                interstitialListener.onAdDisplayed(location);
            }
        }

        @Override
        public void didInitialize() {
            // Initialization is only logged and passed to the superclass; neither listener is
            // notified of it.
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            super.didInitialize();
        }
    }
}
