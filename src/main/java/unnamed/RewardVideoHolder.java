/*
 * Pairs a reward video ad with the activity it is shown in; show needs both.
 */
package unnamed;

import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.zennemex.main.strings.AdStrings;
import com.zennemex.main.utils.Logger2;

public class RewardVideoHolder {

    ATRewardVideoAd rewardAd;
    Activity activity;

    public RewardVideoHolder(ATRewardVideoAd mRewardVideoAd) {
        this.rewardAd = mRewardVideoAd;
    }

    public void handleEvent(RewardVideoEvent event){

    }

    public void clear(){}

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * True only when show was called on the ad; a missing activity is logged, while a missing ad
     * returns false silently.
     */
    public boolean show(){
        if(rewardAd!=null) {
            if(activity!=null) {
                rewardAd.show(activity);
                return true;
            } else {
                Logger2.log(AdStrings.decode(""), AdStrings.decode(""));
            }
        }
        return false;
    }

}
