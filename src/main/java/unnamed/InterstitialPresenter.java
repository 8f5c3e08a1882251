/*
 * Wraps an ironSource demand-only interstitial: showing calls show on it, and reset clears it
 * before the base reset.
 */
package unnamed;

// Shows a loaded ironSource demand-only interstitial.
public class InterstitialPresenter extends AdPresenter<IronSourceInterstitial> {

    public InterstitialPresenter(IronSourceInterstitial interstitial) {
        super(interstitial);
    }

    @Override
    public void showAd() {
        // With no ad held, showAd does nothing.
        if (ad != null) {
            ad.show();
        }
    }

    @Override
    protected void reset() {
        // The wrapped ad is reset first, while the base still holds it.
        if (ad != null) {
            ad.reset();
        }
        super.reset();
    }
}
