/*
 * A lazily read singleton holding one token from the client config, read once under the object's
 * lock.
 */
package unnamed;

import com.zennemex.main.analytic.AnalyticsStringDecoder;
import com.zennemex.main.utils.ConfigStore;

import org.json.JSONObject;

/** The Adjust event token, read from the bundled client config. */
public final class AdjustTokenHolder {
    private static final AdjustTokenHolder INSTANCE = new AdjustTokenHolder();

    private String token;

    private AdjustTokenHolder() {
    }

    public static AdjustTokenHolder getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            JSONObject config = ConfigStore.getClientConfig(Analytics.getInstance().getContext());
            // A missing config or key stores an empty string, which is not null, so the config is
            // never read again.
            token = config == null ? "" : config.optString(AnalyticsStringDecoder.decode(""), "");
        }
        return token;
    }
}
