package unnamed;

import com.mbridge.msdk.out.MBRewardVideoHandler;

// Holds a loaded Mintegral rewarded video until it is shown.
public class RewardAdHolder {
    MBRewardVideoHandler rewardVideoHandler;

    public RewardAdHolder(MBRewardVideoHandler rewardVideoHandler) {
        this.rewardVideoHandler = rewardVideoHandler;
    }

    public boolean showAd() {
        if (rewardVideoHandler == null) {
            return false;
        }
        rewardVideoHandler.show();
        return true;
    }
}
