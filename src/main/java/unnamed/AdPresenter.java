/*
 * A holder of a loaded ad object with the placement, ad unit and network style it was requested
 * for. It counts as ready while the ad is set. show goes through showAd, which does nothing here.
 * clearTarget, reset and destroy each drop the ad.
 */
package unnamed;

import com.zennemex.other.style.Style;

public class AdPresenter<T> {
    public T ad;
    protected String placementId;
    protected String adUnitId;
    protected Style style;

    public AdPresenter(T ad) {
        this.ad = ad;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public Object getExtras() {
        return ad;
    }

    public boolean isReady() {
        return ad != null;
    }

    /**
     * Subclasses change display by overriding showAd, not show.
     */
    public void show() {
        showAd();
    }

    public void showAd() {
    }

    public void stopLoading() {
    }

    public void clearTarget() {
        ad = null;
    }

    /**
     * destroy calls this, so a subclass that overrides reset adds its own cleanup to destroy.
     */
    protected void reset() {
        ad = null;
    }

    public void destroy() {
        reset();
    }
}
