/*
 * Presenter over an InterstitialHolder. Its stopLoading shows the held ad, and its clearTarget
 * clears the ad before the base cleanup runs.
 */
package unnamed;

public class ClosableTargetWrapper extends AdPresenter<InterstitialHolder> {

    public ClosableTargetWrapper(InterstitialHolder closeableAdState) {
        super(closeableAdState);
    }

    @Override
    public void clearTarget() {
        if(ad != null){
            ad.clear();
        }
        super.clearTarget();
    }

    @Override
    public void stopLoading() {
        if(ad != null){
            ad.show();
        }
    }
}
