/*
 * Callbacks for one rewarded video location. They cover caching, display, click, completion with
 * its reward amount, dismissal and close, plus an impression error.
 */
package unnamed;

import com.chartboost.sdk.Model.CBError;

// What ChartboostAdapter's forwarder tells the rewarded task.
public interface RewardedListener {
    void onVideoCached(String location);

    void onImpressionError(String location, CBError.CBImpressionError error);

    void onVideoDisplayed(String location);

    void onVideoClicked(String location);

    void onVideoCompleted(String location, int reward);

    void onVideoDismissed(String location);

    void onVideoClosed(String location);
}
