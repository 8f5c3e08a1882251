package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.zennemex.other.style.Style;

public class ChartboostRewardedAd extends ChartboostAdapter implements RewardedListener {
    private boolean requested = false;

    private boolean pendingShow = false;

    private boolean closed = false;


    private void handleClose() {
        if (!closed) {
            destroy();
            closed = true;
        }
    }

    public void onVideoStarted(String s) {}

    public void onAdCompleted(String location) {
        onCompleted();
        if (pendingShow) {
            handleClose();
        }
    }

    @Override
    public void dispatch() {
        delegate.setRewardedListener(this);
    }

    @Override
    protected void doLoad() {
        delegate.setRewardedListener(this);
        registerDelegate();
        Chartboost.cacheRewardedVideo(placementId);
    }

    public void onVideoDisplayed(String s) {
        onOpened();
        pendingShow = false;
    }


    public void showVideo(String location) {
        if (requested) {
            return;
        }
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(placementId);
        RewardedPresenter rewardedAdPresenter = new RewardedPresenter(rewardedVideoAd);
        rewardedAdPresenter.setListener(this);
        rewardedAdPresenter.setPlacementId(placementId);
        rewardedAdPresenter.setStyle(Style.chartboost_rewards_video);
        loadAd(rewardedAdPresenter);
        requested = true;
    }

    public void onVideoFinished(String s) {
        handleClose();
    }

    public void onShowError(final String s,
                            final CBError.CBImpressionError error) {
        if (requested) {
            return;
        }
        ChartboostRewardedAd.this.onError2(error.toString());
        requested = true;
    }

    public void onVideoCached(String s, int i) {
        handleResult(new RewardEvent());
        pendingShow = true;
    }

}
