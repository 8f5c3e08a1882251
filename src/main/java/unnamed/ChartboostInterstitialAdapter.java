package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.zennemex.other.style.Style;

public class ChartboostInterstitialAdapter extends ChartboostAdapter {

    private boolean requested = false;
    private boolean initialized2 = false;

    private void loadOnce() {
        if (!initialized2) {
            notifyFinished();
            initialized2 = true;
        }
    }

    @Override
    public void load2() {
        delegate.attach(this);
    }

    @Override
    protected void doLoad() {
        delegate.attach(this);
        registerDelegate();
        Chartboost.cacheInterstitial(location);
    }

    public void requestAd(String placeholderId) {
        if (requested) {
            return;
        }
        ChartboostInterstitial card = new ChartboostInterstitial(location);
        LoadedAd builder = new LoadedAd(card);
        builder.setListener(this);
        builder.setLocation(location);
        builder.setStyle(Style.chartboost_full);
        deliverAd(builder);
        requested = true;
    }

    public void onAdReady(String placeholderId) {
        loadOnce();
    }

    public void onAdDismissed(String placeholderId) {

    }

    public void onAdCached(String placeholderId) {

    }

    public void onAdShowFailed(String placeholderId) {
        notifyShowFailed();
    }

    public void onAdClicked(String placeholderId) {
        notifyClicked();
        loadOnce();
    }

    public void onImpressionError(String placeholderId, CBError.CBImpressionError error) {
        notifyLoadFailed(error.toString());
    }
}
