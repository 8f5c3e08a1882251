/*
 * Reads the app-wide ad values. The context comes from AppContext, and each key getter looks up
 * its resolved key in the slot config JSON.
 */
package unnamed;

import android.content.Context;

import com.zennemex.main.business.BusinessStrings;

import org.json.JSONObject;

// The app-wide ad settings: context, network app keys and the global unit ids.
public final class AdConfig2 {
    public static Context getContext() {
        return AppContext.getContext();
    }

    public static String getAppKey() {
        return read(BusinessStrings.resolve(""));
    }

    public static String getAppId() {
        return read(BusinessStrings.resolve(""));
    }

    public static String getAppSignature() {
        return read(BusinessStrings.resolve(""));
    }

    /**
     * A missing JSON or a missing key gives an empty string, never null.
     */
    private static String read(String key) {
        JSONObject json = AdSlotConfig.loadJson();
        return json == null ? "" : json.optString(key);
    }
}
