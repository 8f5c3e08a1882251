/*
 * Exposes one nested object of the stored framework config as a key-value store. The constructor
 * picks that object out once, and every getter then reads from it or returns its fallback when it
 * is absent.
 */
package unnamed;

import android.content.Context;

import com.zennemex.main.analytic.AnalyticsStringDecoder;
import com.zennemex.main.utils.ConfigStore;

import org.json.JSONObject;

public class RemoteConfig implements KeyValueStore {
    JSONObject settings;

    /**
     * 构造函数 - 从分析实例初始化
     * @param analytics 分析实例
     */
    RemoteConfig(Analytics analytics) {
        // 获取上下文
        Context context = analytics.getContext();

        // 读取配置
        JSONObject remoteConfig = ConfigStore.getFwkConfig(context);
        // settings stays null when either the config or its sub-key is missing, and each getter
        // then returns its fallback.
        if (remoteConfig != null) {
            // 取出其中的子配置
            if (remoteConfig.has(AnalyticsStringDecoder.decode(""))) {
                settings = remoteConfig.optJSONObject(AnalyticsStringDecoder.decode(""));
            }
        }

        // The refresh is requested only after the read above, so this constructor uses whatever
        // config was already stored.
        ConfigStore.refresh(context);
    }

    /**
     * 获取配置键
     * @return 配置键字符串，无配置时为null
     */
    @Override
    public String getKey() {
        // A null fallback means a missing key gives null, just as missing settings do.
        return settings != null ? settings.optString(AnalyticsStringDecoder.decode(""), null) : null;
    }

    /**
     * 读取整数值
     * @param key 键名
     * @param defaultValue 默认值
     * @return 整数值
     */
    @Override
    public int getInt(String key, int defaultValue) {
        if (settings == null) {
            return defaultValue;
        }

        // optInt also coerces numeric strings, so a stored "5" gives 5; anything else unreadable
        // gives defaultValue.
        return this.settings.optInt(key, defaultValue);
    }

    /**
     * 解析字符串值
     * @param key 键名
     * @param defaultValue 默认值
     * @return 字符串值
     */
    @Override
    public String resolve(String key, String defaultValue) {
        if (settings == null) {
            return defaultValue;
        }

        // optString turns non-string values into text, so a stored 5 comes back as "5".
        return this.settings.optString(key, defaultValue);
    }

    /**
     * 读取布尔开关，无配置时为true
     * @return 开关值
     */
    @Override
    public boolean isReady() {
        // Missing settings and a missing key both give true, so the switch is on unless the config
        // turns it off.
        return settings != null ? settings.optBoolean(AnalyticsStringDecoder.decode(""), true) : true;
    }
}
