package unnamed;

// Shows a cached Chartboost interstitial; the task takes the shared delegate back first.
public class LoadedAd extends AdPresenter<ChartboostInterstitial> {
    private AdLoadTask listener;

    public LoadedAd(ChartboostInterstitial interstitial) {
        super(interstitial);
    }

    public void setListener(AdLoadTask listener) {
        this.listener = listener;
    }

    @Override
    public void showAd() {
        listener.dispatch();
        if (ad != null) {
            ad.show();
        }
    }
}
