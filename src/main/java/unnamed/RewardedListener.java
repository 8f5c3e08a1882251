package unnamed;

import com.chartboost.sdk.Model.CBError;

// What ChartboostAdapter's forwarder tells the rewarded task.
public interface RewardedListener {
    void showVideo(String location);

    void onShowError(String location, CBError.CBImpressionError error);

    void onVideoDisplayed(String location);

    void onAdCompleted(String location);

    void onVideoCached(String location, int reward);

    void onVideoStarted(String location);

    void onVideoFinished(String location);
}
