/*
 * Read-only description of a single ad. It covers identity, network and creative, size, tracking
 * and landing URLs, timing values, targeting and device attributes, user and session identifiers,
 * and display content. Only getters are declared, so each implementation decides where every value
 * comes from and whether it may be null or empty.
 */
package unnamed;

public interface AdMetadata {
    String getAdType();
    String getAdId();
    String getNetworkName();
    String getCreativeId();
    /**
     * The time values below are plain longs; this interface sets no unit or reference point for
     * them.
     */
    long getCacheTime();
    int getAdWidth();
    int getAdHeight();
    String getImpressionUrl();
    String getClickUrl();
    long getExpireTime();
    long getLoadTime();
    long getStartTime();
    long getDurationMillis();
    String getSlotId();
    String getAppId();
    int getOrientation();
    int getPriority();
    String getRegion();
    String getCountry();
    String getCategory();
    String getBrand();
    String getModel();


    String getLanguage();
    String getCallToAction();

    String getLandingUrl();

    String getDeeplink();
    boolean isClickable();
    boolean isTestMode();


    String getAdvertisingId();
    String getAndroidId();
    String getUserId();
    String getSessionId();
    String getToken();

    String getSource();


    String getTitle();
    String getDescription();
    String getIconUrl();
    String getImageUrl();
    String getVideoUrl();
    String getPlacementName();
    String getPackageName();
    int getVersionCode();
    int getFormat();

}
