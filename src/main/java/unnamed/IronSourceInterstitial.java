package unnamed;

import androidx.annotation.Nullable;

import com.zennemex.main.strings.StringDecoder;
import com.ironsource.mediationsdk.IronSource;

public class IronSourceInterstitial {

    private String placementId;

    public IronSourceInterstitial(InterstitialAdTask interstitialAdTask, @Nullable String placementId) {
        this.placementId = placementId;
    }

    public void show() {
        LogUtils.logDebug(StringDecoder.decode("") + placementId + StringDecoder.decode(""));
        IronSource.showISDemandOnlyInterstitial(placementId);
    }

    public void reset() {

    }
}
