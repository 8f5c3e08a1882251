package com.zennemex.main.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.util.UUID;

import unnamed.TaskRunner;

public class DeviceIdProvider {

    private static final String idKey;
    public static final String prefsFileName;
    private static final String cachedIdKey;
    private static final String obbDirName;
    private static final String idFileName;
    @Deprecated
    public static final String legacyIdKey;
    private static PreferenceStore prefs;

    static {
        // Decoded values whose results are not kept.
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        legacyIdKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        prefsFileName = StringDecoder.decode("");
        idKey = StringDecoder.decode("");
        cachedIdKey = StringDecoder.decode("");
        idFileName = StringDecoder.decode("");
        obbDirName = StringDecoder.decode("");
    }

    /**
     * Returns the cached identifier; otherwise fetches the advertising ID and caches it.
     */
    public static String getDeviceId(Context context) {
        String id = getCachedId(context);
        if (id == null) {
            id = fetchAdvertisingId(context);
            cacheId(context, id);
        }
        return id;
    }

    /**
     * Builds a random UUID.
     */
    private static String generateUuid(Context context) {
        return UUID.randomUUID().toString();
    }

    /**
     * Moves an identifier from the default preferences into the store,
     * or reads it from the store when the default preferences hold none.
     */
    private static String readStoredId(Context context) {
        PreferenceStore defaultPrefs = PreferenceStores.getDefault(context);
        PreferenceStore storePrefs = getPrefs(context);

        String id = defaultPrefs.getString(idKey, "");
        if (!TextUtils.isEmpty(id)) {
            storePrefs.putString(idKey, id);
            defaultPrefs.remove(idKey);
            return id;
        }

        id = defaultPrefs.getString(legacyIdKey, "");
        if (!TextUtils.isEmpty(id)) {
            storePrefs.putString(idKey, id);
            defaultPrefs.remove(legacyIdKey);
            return id;
        }

        return getPrefs(context).getString(idKey, "");
    }

    /**
     * Resolves the identifier and hands it to the callback.
     */
    private static void notifyCallback(Context context, IdCallback callback) {
        String id = getDeviceId(context);
        if (callback != null) {
            callback.onIdReady(id);
        }
    }

    /**
     * Stores the identifier in the preference store.
     */
    private static void saveId(Context context, String id) {
        getPrefs(context).putString(idKey, id);
    }

    /**
     * Returns the preference store, opening it on first use.
     */
    private static PreferenceStore getPrefs(Context ctx) {
        if (prefs != null) return prefs;
        prefs = PreferenceStores.get(ctx, prefsFileName);
        return prefs;
    }

    /**
     * Delivers the cached identifier right away, or resolves it in the background.
     */
    public static void getDeviceIdAsync(Context context, IdCallback callback) {
        String cached = getCachedId(context);
        if (TextUtils.isEmpty(cached)) {
            TaskRunner.execute(() -> notifyCallback(context, callback));
        } else {
            if (callback != null) callback.onIdReady(cached);
        }
    }

    /**
     * Writes the identifier to the file in the OBB directory unless that file already holds one.
     */
    private static void writeIdFile(Context context, String id) {
        String dirPath = getObbDirPath(context);
        FileHelper.makeDirs(dirPath);
        String filePath = dirPath + File.separator + NameEncoder.encode(idFileName);
        String existing = FileHelper.readFile(filePath);
        if (TextUtils.isEmpty(existing)) {
            FileHelper.writeString(id, filePath);
        }
    }

    /**
     * Path of the identifier directory inside the OBB directory.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static String getObbDirPath(Context context) {
        return context.getApplicationContext().getObbDir() + File.separator + obbDirName;
    }

    /**
     * Resolves the stored identifier, falling back to the OBB file and then to a new UUID.
     */
    public static String resolveDeviceId(Context context) {
        String id = readStoredId(context);
        if (TextUtils.isEmpty(id)) {
            String dirPath = getObbDirPath(context);
            FileHelper.makeDirs(dirPath);
            String filePath = dirPath + File.separator + NameEncoder.encode(idFileName);
            id = FileHelper.readFile(filePath);
            if (TextUtils.isEmpty(id)) {
                id = generateUuid(context);
            }
            saveId(context, id);
        } else {
            writeIdFile(context, id);
        }
        return id;
    }

    /**
     * Returns the cached identifier, or an empty string while it is resolved in the background.
     */
    public static String getDeviceIdNonBlocking(Context context) {
        String id = getCachedId(context);
        if (TextUtils.isEmpty(id)) {
            TaskRunner.execute(() -> prefetchDeviceId(context));
            return TextUtils.isEmpty(id) ? "" : id;
        }
        return id;
    }

    /**
     * Always returns an empty string.
     */
    @SuppressLint("MissingPermission")
    public static String getPhoneSerial(Context context) {
        return "";
    }

    /**
     * Returns the cached identifier, or null when none is stored.
     */
    public static String getCachedId(Context context) {
        if (!getPrefs(context).contains(cachedIdKey)) return null;
        return getPrefs(context).getString(cachedIdKey, null);
    }

    /**
     * Always returns an empty string.
     */
    @SuppressLint("MissingPermission")
    public static String getSubscriberId(Context context) {
        return "";
    }

    /**
     * Reads the advertising ID; returns an empty string on any failure.
     */
    private static String fetchAdvertisingId(Context context) {
        final String fallback = "";
        try {
            Class.forName(StringDecoder.decode(""));
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null && adInfo.getId() != null) {
                return adInfo.getId();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return fallback;
    }

    /**
     * Caches the identifier in the preference store.
     */
    public static void cacheId(Context context, String id) {
        getPrefs(context).putString(cachedIdKey, id);
    }

    public interface IdCallback {
        void onIdReady(String deviceId);
    }

    /**
     * Warm up the identifier cache ahead of time.
     */
    private static void prefetchDeviceId(Context context) {
        getDeviceId(context);
    }
}
