/*
 * Wraps an AdColony interstitial in the AdPresenter contract: it is ready only while the ad exists
 * and has not expired, show() tells an optional listener before displaying the ad, and destroy()
 * releases the ad and drops the listener before the base cleanup runs.
 */
package unnamed;

import com.adcolony.sdk.AdColonyInterstitial;

public class AdColonyInterstitialPresenter extends AdPresenter<AdColonyInterstitial> {
    ShowListener showListener;

    public AdColonyInterstitialPresenter(AdColonyInterstitial ad) {
        super(ad);
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public boolean isReady() {
        return ad != null && !ad.isExpired();
    }

    @Override
    public void show() {
        if (showListener != null)
            showListener.onShowStarted(true);
        ad.show();
    }

    @Override
    public void destroy() {
        if (ad != null)
            ad.destroy();
        if (showListener != null)
            showListener = null;

        super.destroy();
    }
}
