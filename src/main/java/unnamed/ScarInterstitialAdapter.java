/*
 * Interstitial adapter for Google Mobile Ads. doLoad loads an InterstitialAd, and show displays it
 * or reports an error. Load results go through the listener built in the constructor, not through
 * the adLoadListener argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ScarInterstitialAdapter extends BaseScarAdapter<InterstitialAd> {

    public ScarInterstitialAdapter(Context context, AdInfoProvider adInfo, AdConfig3 adConfig, com.unity3d.scar.adapter.common.l7O errorHandler, com.unity3d.scar.adapter.common.ga4iOC signalsCallback) {
        super(context, adConfig, adInfo, errorHandler);
        // The listener is built after super, so it receives this adapter and the signals callback.
        this.listener = new ScarInterstitialListener(signalsCallback, this);
    }

    @Override
    protected void doLoad(AdRequest adRequest, AdLoadCallback adLoadListener) {
        InterstitialAd.load(this.context, this.adConfig.getAdUnitId(), adRequest, ((ScarInterstitialListener) this.listener).getAdLoadCallback());
    }

    @Override
    public void show(Activity activity) {
        // When no ad is held, show reports an error built from the ad config instead of showing
        // anything.
        InterstitialAd interstitialAd = this.ad;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            this.errorHandler.handleError(com.unity3d.scar.adapter.common.Na.Na(this.adConfig));
        }
    }
}
