/*
 * A presenter whose showAd only shows the ad when it is a RewardAdHolder.
 */
package unnamed;

public class AdResponseImpl<T> extends AdPresenter<T> {
    public AdResponseImpl(T ad) {
        super(ad);
    }

    @Override
    public void showAd() {
        if (ad instanceof RewardAdHolder) {
            ((RewardAdHolder) ad).showAd();
        }
    }
}
