/*
 * Declares ad metadata accessors, plus a constant whose initializer calls the decoder twice when
 * the interface is initialized.
 */
package unnamed;

import com.zennemex.main.analytic.AnalyticsStringDecoder;

public interface AdInfo2 {
    AdPlacement getPlacement();

    String getVersionName();

    boolean isUpdated();

    int getWifiTraffic();

    int getMobileTraffic();

    int getVersionCode();

    boolean begin$ = begin$();

    static boolean begin$() {
        AnalyticsStringDecoder.decode("");
        AnalyticsStringDecoder.decode("");
        return true;
    }
}
