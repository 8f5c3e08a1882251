package unnamed;

// Shows a cached Chartboost rewarded video; the task takes the shared delegate back first.
public class RewardedPresenter extends AdPresenter<RewardedVideoAd> {
    private AdLoadTask listener;

    public RewardedPresenter(RewardedVideoAd rewardedVideoAd) {
        super(rewardedVideoAd);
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
