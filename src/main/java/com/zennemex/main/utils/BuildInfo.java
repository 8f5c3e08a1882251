/*
 * Records the installed version code in the default preference store so a first install, a repeat
 * launch and an upgrade can be told apart. checkVersion keeps three integer keys (first, previous
 * and last version). readValue returns a decoded constant and keeps an earlier one if the second
 * decode throws.
 */
package com.zennemex.main.utils;

import android.content.Context;

public class BuildInfo {

    final static String TAG = StringDecoder.decode("");

    private static final String KEY_FIRST_VERSION = StringDecoder.decode("");
    private static final String KEY_PREV_VERSION = StringDecoder.decode("");
    private static final String KEY_LAST_VERSION = StringDecoder.decode("");

    public static String readValue() {
        String flavor = StringDecoder.decode("");
        try {
            flavor = StringDecoder.decode("");
        } catch (Throwable ignored) {
        }
        return flavor ;
    }

    public static void checkVersion(Context context) {
        PreferenceStore store = PreferenceStores.getDefault(context);

        int versionCode = PackageUtils.getVersionCode(context, context.getPackageName());

        // A stored 0 means no first version exists yet, so it is written once and never changed
        // afterwards.
        int firstVersion = store.getInt(KEY_FIRST_VERSION, 0);
        if (firstVersion == 0) {
            store.putInt(KEY_FIRST_VERSION, versionCode);
            Logger2.log(TAG, StringDecoder.decode("") + versionCode);
        }

        int lastVersion = store.getInt(KEY_LAST_VERSION, 0);
        if (lastVersion == versionCode) {
            Logger2.log(TAG, StringDecoder.decode(""));
        } else {
            // On a version change the old last value moves into the previous slot before the new
            // code is stored; on the very first run previous becomes 0. For example, last 5 and
            // current 7 give previous 5 and last 7.
            store.putInt(KEY_PREV_VERSION, lastVersion);
            store.putInt(KEY_LAST_VERSION, versionCode);
            Logger2.log(TAG, StringDecoder.decode("") + lastVersion
                    + StringDecoder.decode("") + versionCode);
        }
    }
}
