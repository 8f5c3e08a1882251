/*
 * Carries the reporting context of one ad task. Package-level fields are filled by other code in
 * the package, and the getters expose them. The creation time is fixed when the object is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

// What one ad task reports under: the slot, the network and the request's context.
public class AnalyticsRequest {
    Context appContext;
    Activity activity;
    long timeout;
    StyleSettings styleSettings;
    int formatId;
    int adType;
    String tag;
    String subTag;
    String adUnitId;
    String networkId;
    String format;
    /**
     * Captured at construction, so it records when the request object was made, not when it was
     * sent.
     */
    final long timestamp = System.currentTimeMillis();

    public AnalyticsRequest(Analytics analytics) {
        // With no Analytics instance, the context falls back to AdConfig2's.
        this.appContext = analytics != null ? analytics.getContext() : AdConfig2.getContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    public Activity getActivity() {
        return activity;
    }

    public long getTimeout() {
        return timeout;
    }

    public StyleSettings getStyleSettings() {
        return styleSettings;
    }

    public int getFormatId() {
        return formatId;
    }

    public String getTag() {
        return tag;
    }

    public String getSubTag() {
        return subTag;
    }

    public String getAppId() {
        return AdConfig2.getAppId();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Returns the ad unit id; placement and ad unit share one field here.
     */
    public String getPlacementId() {
        return adUnitId;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getFormat() {
        return format;
    }

    public String getPlatform() {
        return "android";
    }

    public long getTimestamp() {
        return timestamp;
    }
}
