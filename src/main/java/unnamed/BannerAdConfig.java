/*
 * Holds the network style chosen for a banner.
 */
package unnamed;

import com.zennemex.other.style.Style;

public class BannerAdConfig {
    public Style network;
}
