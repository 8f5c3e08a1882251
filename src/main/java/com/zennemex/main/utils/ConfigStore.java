/*
 * Loads JSON configuration objects from app resources and caches them in a static map. loadConfig
 * tries these sources in order: the cache by raw id, the cache by the name held in a string
 * resource, the raw resource, a resource found by that name or by the name plus SUFFIX, and an
 * asset file of that name. Text that is not valid JSON is decoded through TextCodec and parsed
 * once more. refresh empties the cache and the remembered id so the next read reloads from
 * resources.
 */
package com.zennemex.main.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TextCodec;

public class ConfigStore {

    private static final String SUFFIX = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    private static final String KEY_ID = StringDecoder.decode("");

    /**
     * Keys are either the decimal resource id or a resource or asset name, so one JSON object can
     * be stored under both.
     */
    private static HashMap<String, JSONObject> cache = new HashMap<>(20);
    /**
     * Zero means not known yet; an id of 0 is never kept here, so it is looked up again on every
     * call.
     */
    private static int cachedId = 0;

    public static JSONObject getAdConfig(Context context) {
        return loadConfig(context, R.raw.hk_id_ad, R.string.hk_id_ad);
    }

    private static JSONObject loadFwkConfig(Context context) {
        return loadConfig(context, R.raw.hk_id_fwk, R.string.hk_id_fwk);
    }

    @Nullable
    private static JSONObject loadNamedConfig(Context context, String name) {
        // findId gives 0 when nothing matches; the name with SUFFIX is then tried, and the cache
        // key becomes whichever name matched.
        int id = findId(context, name);
        JSONObject config = null;
        // 拼接后缀再次查找
        if (id == 0) {
            String entry = name + SUFFIX;
            id = findId(context, entry);
            if (id == 0) {
                return null;
            } else {
                name = entry;
            }
        }
        // 资源读取失败会返回null
        config = loadRawConfig(context, id);
        // 只缓存不空的配置文件
        if (config != null) {
            cache.put(name, config);
        }
        return config;
    }

    public static int getConfigId(Context context) {
        if (cachedId != 0) {
            return cachedId;
        }
        JSONObject fwk = loadFwkConfig(context);
        int id = 0;
        if (fwk != null) {
            // optInt gives 0 when the key is missing or not numeric, which is treated as having no
            // id.
            id = fwk.optInt(KEY_ID);
        }
        if (id != 0) {
            cachedId = id;
        }
        return id;
    }

    @Nullable
    private static JSONObject loadRawConfig(Context context, int id) {
        if (id == 0) {
            return null;
        }
        JSONObject config = null;
        // Raw resources are cached under the id as text, so id 42 is stored under key "42".
        String entry = "" + id;
        // cache
        config = cache.get(entry);
        if (config != null) {
            return config;
        }
        // try read
        try {
            config = parseStream(context.getResources().openRawResource(id));
            if (config != null) {
                cache.put(entry, config);
            }
        } catch (Exception ignored) {
        }
        // Any read or parse failure yields null, which sends loadConfig on to its next fallback.
        return config;
    }

    /**
     * Synchronized on the class so the fallback chain and its cache writes run one at a time;
     * refresh takes the same lock.
     */
    private synchronized static JSONObject loadConfig(Context context, int id, int name) {
        JSONObject config = null;
        // cache
        String entry = "" + id;
        config = cache.get(entry);
        if (config != null) {
            return config;
        }
        // cache
        String named = context.getResources().getString(name);
        // An empty name skips only the named cache lookup and is still passed to the later steps.
        if (!TextUtils.isEmpty(named)) {
            config = cache.get(named);
            if (config != null) {
                return config;
            }
        }
        //  res/raw
        config = loadRawConfig(context, id);
        if (config != null) {
            return config;
        }
        // 按名称查找资源
        config = loadNamedConfig(context, named);
        if (config != null) {
            return config;
        }
        // assets 下同名文件
        return loadAssetConfig(context, named);
    }

    @Nullable
    private static JSONObject loadAssetConfig(Context context, String entry) {
        // cache
        JSONObject config = cache.get(entry);
        if (config != null) {
            return config;
        }
        // try read
        try {
            config = parseStream(context.getAssets().open(entry));
        } catch (Exception e) {
            // Asset failures return null without printing, unlike parseStream, which prints its
            // errors.
            return null;
        }
        if (config != null) {
            cache.put(entry, config);
        }
        return config;
    }

    private synchronized static JSONObject parseStream(InputStream is) {
        JSONObject config = null;
        try {
            // An empty coding makes readStream use its own default charset; empty or null text
            // returns null.
            String value = FileHelper.readStream(is, "");
            // 如果为空则返回null
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            try {
                // 依然尝试inflate一次
                config = new JSONObject(value);
            } catch (JSONException x) {
                // Plain JSON is tried first; if both the plain parse and the parse after TextCodec
                // fail, null is returned.
                try {
                    value = TextCodec.decode(value);
                    config = new JSONObject(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException ioex) {
            ioex.printStackTrace();
        }
        return config;
    }


    public static JSONObject getClientConfig(Context context) {
        return loadConfig(context, R.raw.hk_id_client, R.string.hk_id_client);
    }

    private static int findId(Context context, String name) {
        return ResourceIds.find(context, name, 10);
    }

    public static JSONObject getFwkConfig(Context context) {
        return loadFwkConfig(context);
    }

    // 清空缓存, 下次读取时重新加载
    public static synchronized void refresh(Context context) {
        cache.clear();
        cachedId = 0;
    }
}
