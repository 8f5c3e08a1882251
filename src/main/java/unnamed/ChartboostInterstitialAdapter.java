/*
 * Bridges Chartboost interstitial caching and display callbacks to the shared adapter lifecycle.
 * doLoad registers this object as the interstitial listener and asks Chartboost to cache the
 * placement. The first onAdCached wraps the placement in a presenter and reports it through
 * onLoaded. Display, click, close and impression-error callbacks map onto onOpened, onClicked,
 * destroy and onLoadFailed.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.zennemex.other.style.Style;

public class ChartboostInterstitialAdapter extends ChartboostAdapter implements InterstitialListener {

    private boolean requested = false;
    private boolean destroyed = false;

    /**
     * A click followed by a close would otherwise call destroy twice; the flag limits it to one
     * call.
     */
    private void destroyOnce() {
        if (!destroyed) {
            destroy();
            destroyed = true;
        }
    }

    @Override
    public void dispatch() {
        delegate.setInterstitialListener(this);
    }

    @Override
    protected void doLoad() {
        delegate.setInterstitialListener(this);
        registerDelegate();
        Chartboost.cacheInterstitial(placementId);
    }

    public void onAdCached(String placeholderId) {
        // Later cache callbacks return early, so onLoaded is reported at most once per adapter.
        if (requested) {
            return;
        }
        ChartboostInterstitial interstitial = new ChartboostInterstitial(placementId);
        LoadedAd presenter = new LoadedAd(interstitial);
        presenter.setListener(this);
        presenter.setPlacementId(placementId);
        presenter.setStyle(Style.chartboost_full);
        onLoaded(presenter);
        requested = true;
    }

    public void onAdClosed(String placeholderId) {
        destroyOnce();
    }

    public void onAdDismissed(String placeholderId) {

    }

    public void onAdCompleted(String placeholderId) {

    }

    public void onAdDisplayed(String placeholderId) {
        onOpened();
    }

    public void onAdClicked(String placeholderId) {
        onClicked();
        destroyOnce();
    }

    public void onImpressionError(String placeholderId, CBError.CBImpressionError error) {
        onLoadFailed(error.toString());
    }
}
