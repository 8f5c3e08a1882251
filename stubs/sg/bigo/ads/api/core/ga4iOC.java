// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api.core;

import java.util.List;

/** A click event. */
public class ga4iOC {
    public final List<String> deepLinks;
    public final String clickUrl;

    public ga4iOC(List<String> deepLinks, String clickUrl) {
        this.deepLinks = deepLinks;
        this.clickUrl = clickUrl;
    }
}
