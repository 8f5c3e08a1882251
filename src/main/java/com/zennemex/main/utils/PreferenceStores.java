/*
 * Caches stores by file name, so every caller of one file shares a single store and its editor.
 */
package com.zennemex.main.utils;

import android.content.Context;

import java.util.HashMap;

/**
 * Hands out one PreferenceStore per preferences file.
 */
public final class PreferenceStores {

    private static final HashMap<String, PreferenceStore> stores = new HashMap<>();

    private PreferenceStores() {
    }

    public static synchronized PreferenceStore get(Context context, String name) {
        PreferenceStore store = stores.get(name);
        if (store == null) {
            // Using the application context keeps the cache from holding on to an Activity passed
            // in.
            store = new PreferenceStore(context.getApplicationContext()
                    .getSharedPreferences(name, Context.MODE_PRIVATE));
            stores.put(name, store);
        }
        return store;
    }

    public static PreferenceStore getDefault(Context context) {
        // This is the same file name that PreferenceManager uses for default preferences.
        return get(context, context.getPackageName() + "_preferences");
    }
}
