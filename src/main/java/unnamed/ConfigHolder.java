/*
 * Reads the channel code once from the bundled client config and keeps it in a static Config.
 */
package unnamed;

import com.zennemex.main.analytic.AnalyticsStringDecoder;
import com.zennemex.main.utils.ConfigStore;

import org.json.JSONObject;

/** The channel settings of the bundled client config. */
public final class ConfigHolder {
    private static Config config;

    public static final class Config {
        public String channelCode;
    }

    /**
     * Lazily built once. A missing client config or key yields an empty code, and that result is
     * cached too, so later calls never read the config again.
     */
    public static synchronized Config getConfig() {
        if (config == null) {
            JSONObject json = ConfigStore.getClientConfig(Analytics.getInstance().getContext());
            config = new Config();
            config.channelCode = json == null ? "" : json.optString(AnalyticsStringDecoder.decode(""), "");
        }
        return config;
    }
}
