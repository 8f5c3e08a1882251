/*
 * Adapts Chartboost rewarded video to the load task. doLoad registers this as the delegate's
 * rewarded listener and caches the placement, and the SDK callbacks map onto onLoaded,
 * onLoadFailed, onOpened, onClicked, onRewarded and destroy. The requested flag lets only the
 * first cache or impression-error callback settle the load. closed makes destroy run once, and
 * pendingShow, set after a completed video, makes a later click also close the ad.
 */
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

    public void onVideoDismissed(String location) {}

    public void onVideoClicked(String location) {
        onClicked();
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

    public void onVideoDisplayed(String location) {
        onOpened();
        pendingShow = false;
    }


    public void onVideoCached(String location) {
        if (requested) {
            return;
        }
        // The presenter always gets the fixed Chartboost rewarded style, not the task's style.
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(placementId);
        RewardedPresenter rewardedAdPresenter = new RewardedPresenter(rewardedVideoAd);
        rewardedAdPresenter.setListener(this);
        rewardedAdPresenter.setPlacementId(placementId);
        rewardedAdPresenter.setStyle(Style.chartboost_rewards_video);
        onLoaded(rewardedAdPresenter);
        requested = true;
    }

    public void onVideoClosed(String location) {
        handleClose();
    }

    public void onImpressionError(final String location,
                            final CBError.CBImpressionError error) {
        // Once a cache or error callback has settled the load, later impression errors are ignored
        // here.
        if (requested) {
            return;
        }
        ChartboostRewardedAd.this.onLoadFailed(error.toString());
        requested = true;
    }

    public void onVideoCompleted(String location, int reward) {
        onRewarded(new RewardEvent());
        pendingShow = true;
    }

}
