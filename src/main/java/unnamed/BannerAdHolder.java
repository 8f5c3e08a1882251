/*
 * Wraps an AnyThink banner view, moving it into a container and later removing and destroying it.
 */
package unnamed;

import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;

public class BannerAdHolder {
    public ATBannerView adView;

    public BannerAdHolder(ATBannerView adView) {
        this.adView = adView;
    }

    public void attachTo(ViewGroup container) {
        // A view can have only one parent, so it is detached from any current one before addView,
        // which would otherwise throw.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }

    public void release() {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.destroy();
    }
}
