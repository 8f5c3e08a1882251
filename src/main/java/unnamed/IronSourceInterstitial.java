/*
 * Shows an IronSource demand-only interstitial for the stored placement, after first calling
 * dispatch on the owning interstitial task.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.zennemex.main.utils.StringDecoder;
import com.ironsource.mediationsdk.IronSource;

public class IronSourceInterstitial {

    private String placementId;
    private InterstitialAdTask interstitialAdTask;

    public IronSourceInterstitial(InterstitialAdTask interstitialAdTask, @Nullable String placementId) {
        this.interstitialAdTask = interstitialAdTask;
        // The placement id may be null; it is passed unchanged to the show call.
        this.placementId = placementId;
    }

    public void show() {
        LogUtils.logDebug(StringDecoder.decode("") + placementId + StringDecoder.decode(""));
        interstitialAdTask.dispatch();
        IronSource.showISDemandOnlyInterstitial(placementId);
    }

    public void reset() {

    }
}
