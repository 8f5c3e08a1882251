/*
 * Wraps one SharedPreferences with a single Editor, made at construction and reused for every
 * write; reads go straight to the preferences without locking, while writes lock on the store, so
 * two threads never fill the shared editor at once.
 */
package com.zennemex.main.utils;

import android.content.SharedPreferences;

/**
 * Key/value store over one SharedPreferences file; every change is written at once.
 * A value stored under the key with another type reads as the default.
 */
public class PreferenceStore {

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public String getString(String key, String def) {
        try {
            return prefs.getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public int getInt(String key, int def) {
        try {
            return prefs.getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public long getLong(String key, long def) {
        try {
            return prefs.getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        try {
            return prefs.getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean contains(String key) {
        // Returns true for a key stored with any type, even one the typed getters would reject.
        return prefs.contains(key);
    }

    public synchronized void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // the call sees the new value.
        editor.putString(key, value).apply();
    }

    public synchronized void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public synchronized void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public synchronized void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public synchronized void remove(String key) {
        editor.remove(key).apply();
    }

    public synchronized void apply() {
        editor.apply();
    }
}
