/*
 * Holds a MAX banner view and puts it into a given parent, moving it out of any other parent
 * first.
 */
package unnamed;

import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;

public class MaxAdWrapper {
    public MaxAdView adView;

    public MaxAdWrapper(MaxAdView adView) {
        this.adView = adView;
    }

    public void attachTo(ViewGroup parent) {
        // Already in this parent, so it is not added twice.
        if (adView.getParent() == parent) {
            return;
        }
        // The view is removed first because Android throws IllegalStateException when a view with
        // a parent is added again.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        parent.addView(adView);
    }
}
