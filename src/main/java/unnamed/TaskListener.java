/*
 * Receives an ad's lifecycle events: loaded, shown, clicked, closed, rewarded, failed after
 * loading, or failed to load.
 */
package unnamed;

public interface TaskListener {
    void onAdLoaded(AdData data);

    void onAdShown(AdData data);

    void onAdClosed(AdData data);

    void onAdClicked(AdData data);

    void onReward(AdData data, RewardEvent event);

    void onAdFailed(AdData data, AdResult error);

    void onLoadFailed(AdResult error);
}
