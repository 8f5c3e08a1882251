/*
 * Loads and shows a Google Mobile Ads rewarded ad for the configured ad unit. Load and reward
 * events go through a RewardedAdCallbacks wrapper built in the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class ScarRewardedAd extends BaseScarAdapter<RewardedAd> {

    public ScarRewardedAd(Context context, AdInfoProvider adInfo, AdConfig3 adConfig,
            com.unity3d.scar.adapter.common.l7O errorHandler,
            com.unity3d.scar.adapter.common.gvz7AO listener) {
        super(context, adConfig, adInfo, errorHandler);
        this.listener = new RewardedAdCallbacks(listener, this);
    }

    @Override
    protected void doLoad(AdRequest adRequest, AdLoadCallback callback) {
        // The callback parameter is not used here; the load result goes to the wrapper's load
        // callback.
        RewardedAd.load(context, adConfig.getAdUnitId(), adRequest, ((RewardedAdCallbacks) listener).getLoadCallback());
    }

    @Override
    public void show(Activity activityContext) {
        // When no ad has been loaded, show reports an error for this config through the error
        // handler instead of displaying anything.
        if (ad != null) {
            ad.show(activityContext, ((RewardedAdCallbacks) listener).getRewardListener());
        } else {
            errorHandler.handleError(com.unity3d.scar.adapter.common.Na.Na(adConfig));
        }
    }
}
