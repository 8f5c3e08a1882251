/*
 * Writes each element of an update's config array to the SDK log, one line per element.
 */
package com.zennemex.main.config;

import android.content.Context;

import com.zennemex.main.utils.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigLogger {
    private static final String TAG = StringLookup.lookup("");

    /** Logs each config entry of a server update. */
    public static void logMatchingItems(Context context, JSONObject data) {
        // Returns before touching the JSON when logging is off.
        if (!Logger2.isEnabled()) {
            return;
        }
        JSONArray array = data.optJSONArray(StringLookup.lookup(""));
        // A missing key or a value that is not an array logs nothing.
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            Logger2.log(TAG, String.valueOf(array.opt(i)));
        }
    }
}
