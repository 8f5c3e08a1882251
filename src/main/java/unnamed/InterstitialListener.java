/*
 * Callback set keyed by Chartboost location, one method per interstitial stage, with the
 * impression error carrying its CBImpressionError.
 */
package unnamed;

import com.chartboost.sdk.Model.CBError;

// What ChartboostAdapter's forwarder tells the interstitial task.
public interface InterstitialListener {
    void onAdCached(String location);

    void onImpressionError(String location, CBError.CBImpressionError error);

    void onAdDisplayed(String location);

    void onAdClicked(String location);

    void onAdCompleted(String location);

    void onAdDismissed(String location);

    void onAdClosed(String location);
}
