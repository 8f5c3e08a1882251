/*
 * Adds itself to the SdkCore singleton as a listener for the ad type of the business's current ad,
 * and removes itself by that same type. Both calls do nothing when currentAd is null, and every
 * callback body is empty.
 */
package unnamed;

import com.zennemex.main.widget.ui.BridgeLayoutBusiness;

public class LayoutBusinessListener implements TaskListener {
    BridgeLayoutBusiness business;
    public LayoutBusinessListener(BridgeLayoutBusiness business){
        this.business =business;
    }

    public void register(){
        AdData ad = business.currentAd;
        if(ad!=null){
            int adType = ad.getAdType();
            SdkCore.getInstance().registerListener(adType,this);
        }
    }

    /**
     * The data argument is not used. Removal goes by the type of currentAd at call time, so if
     * currentAd changed since register, a different type is removed.
     */
    public void unregister(AdData data){
        AdData ad = business.currentAd;
        if(ad!=null){
            int adType = ad.getAdType();
            SdkCore.getInstance().removeListener(adType,this);
        }
    }

    @Override
    public void onAdLoaded(AdData data) {

    }

    @Override
    public void onAdShown(AdData data) {

    }

    @Override
    public void onAdClosed(AdData data) {

    }

    @Override
    public void onReward(AdData data, RewardEvent event) {

    }

    @Override
    public void onAdFailed(AdData data, AdResult error) {

    }

    @Override
    public void onLoadFailed(AdResult error) {

    }

    @Override
    public void onAdClicked(AdData data) {

    }
}
