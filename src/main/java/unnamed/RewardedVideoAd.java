package unnamed;

import com.chartboost.sdk.Chartboost;

// A cached Chartboost rewarded video of one location.
public class RewardedVideoAd {
    private final String location;

    public RewardedVideoAd(String location) {
        this.location = location;
    }

    public void show() {
        Chartboost.showRewardedVideo(location);
    }
}
