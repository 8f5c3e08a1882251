// Stand-in for the Bigo Ads SDK (an internal type under a project name): not the real SDK.
package unnamed;

/** The SDK's remote settings. */
public class SettingsHolder {
    public static final SettingsHolder instance = new SettingsHolder();
    private final FeatureConfig featureConfig = new FeatureConfig();

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    public static class FeatureConfig {
        public boolean isEnabled() {
            return false;
        }

        public int getValue() {
            return 0;
        }
    }
}
