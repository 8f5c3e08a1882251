/*
 * Loads the bundled client config once, through the top-level ConfigStore, into a map of keys to
 * text, and answers lookups with true/false parsing on top; a missing key reads as an empty
 * string.
 */
package com.zennemex.main.utils;

import android.content.Context;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AppContext;

/** Settings of the bundled client config, as strings by key. */
public final class ConfigManager {

    private static ConfigStore store;

    /** Read once the app context is known; until then the settings are empty. */
    public static synchronized ConfigStore getInstance() {
        if (store != null) {
            return store;
        }
        Context context = AppContext.getContext();
        if (context == null) {
            // This empty store is not cached, so a later call made once a context exists still
            // loads the real config.
            return new ConfigStore(null);
        }
        // The full name picks the top-level ConfigStore class, because the plain name here means
        // the nested one.
        store = new ConfigStore(com.zennemex.main.utils.ConfigStore.getClientConfig(context));
        return store;
    }

    public static String getString(String key) {
        return getInstance().get(key);
    }

    public static boolean getBoolean(String key) {
        return isTrue(getString(key));
    }

    public static boolean isTrue(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public static boolean isFalse(String value) {
        // An empty or missing value is neither true nor false, which lets callers tell an unset
        // key from one that is switched off.
        return "false".equalsIgnoreCase(value) || "0".equals(value);
    }

    public static class ConfigStore {
        private final Map<String, String> values = new LinkedHashMap<>();

        ConfigStore(JSONObject json) {
            if (json == null) {
                return;
            }
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Numbers and booleans are stored as text, so 3 becomes "3"; keys are kept in the
                // order keys() gives them.
                values.put(key, json.optString(key, ""));
            }
        }

        public Set<String> keys() {
            return values.keySet();
        }

        /** The value of a key, or "" when it has none. */
        public String get(String key) {
            String value = values.get(key);
            return value == null ? "" : value;
        }
    }
}
