// Stand-in for the Bigo Ads SDK (an internal type under a project name): not the real SDK.
package unnamed;

import java.util.List;

/** Builds the SDK's click events. */
public final class ClickEventFactory {
    public static sg.bigo.ads.api.core.ga4iOC create(ClickType type, List<String> deepLinks, String clickUrl,
            int clickMode, String trackingValue, String extra, ClickableAd ad) {
        return new sg.bigo.ads.api.core.ga4iOC(deepLinks, clickUrl);
    }
}
