package unnamed;

import com.mbridge.msdk.out.MBRewardVideoHandler;

// Holds a loaded Mintegral rewarded video until it is shown.
public class RewardAdHolder {
    MBRewardVideoHandler rewardVideoHandler;

    public RewardAdHolder(MBRewardVideoHandler rewardVideoHandler) {
        this.rewardVideoHandler = rewardVideoHandler;
    }

    public void showAd() {
        rewardVideoHandler.show();
    }
}
