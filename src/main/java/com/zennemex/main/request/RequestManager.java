/*
 * Builds a RequestConfig for one ad slot from its local AdConfig and decides through several limit
 * checks whether a request may go ahead. The constructor copies the local fields into state.
 * loadConfig then overlays the remote ConfigItem for the same config id when one exists.
 * checkTimeLimit, checkCountLimit and canProceed each compare a local or remote threshold with
 * values from RequestHistory, which is keyed by the slot id.
 */
package com.zennemex.main.request;

import android.app.Activity;
import android.content.Context;

import com.zennemex.main.config.ConfigItem;
import com.zennemex.main.business.BusinessStrings;
import com.zennemex.main.utils.Logger2;

import unnamed.AdConfig;
import unnamed.RemoteConfigManager;
import unnamed.RequestHistory;

/** 请求管理器 包含公共逻辑和通用属性 */
public class RequestManager {

    /**
     * Kept after construction because the checks read their local fallback thresholds from it.
     */
    public AdConfig request;
    public RequestConfig state;

    // 远程配置
    public ConfigItem remoteConfig;

    public RequestHistory history;

    // Log 标识
    public int logTag;

    public RequestManager(AdConfig request) {
        this.request = request;
        this.state = new RequestConfig();
        this.logTag = request.slotId;

        state.order = request.configId;
        state.enabled = request.getActive();
        state.sequence = request.slotId;
        state.name = request.displayName;
        // The guarded setter ignores non-positive values, but the next line assigns the raw value
        // anyway. state.interval therefore always equals refreshIntervalSec, including zero or
        // negative values.
        state.interval(request.refreshIntervalSec);
        state.interval = request.refreshIntervalSec;
        state.order = request.configId;
        state.styles = request.allowedStyles;
        state.blockedStyles = request.blockedStyles;
        state.maxLimit = request.maxCacheSize;
        state.debug = request.debugMode;
        state.styleSettings = request.styleSettings;

        this.history = new RequestHistory(logTag);
    }

    /** 加载远程配置 */
    public void loadConfig() {
        // Fetched again on every call. If nothing is found, state keeps the values copied from the
        // local config.
        remoteConfig = RemoteConfigManager.getInstance().getConfig(request.configId);

        if (remoteConfig != null) {
            // 从各个开关读取配置
            state.enabled = remoteConfig.isEnabled();
            // A non-positive remote interval is ignored by the guard, and remote concurrency is
            // limited to between 1 and 3. Start time, end time, level, priority and order are
            // copied without checks.
            state.interval(remoteConfig.getInterval());
            state.setConcurrency(remoteConfig.getConcurrency());
            state.setStartTime(remoteConfig.getStartTime());
            state.setEndTime(remoteConfig.getEndTime());
            state.level = remoteConfig.getLevel();
            state.priority = remoteConfig.getPriority();
            state.order = remoteConfig.getOrder();
        }

        // Runs whether or not a remote config was found.
        refreshConfig();
    }

    private void refreshConfig() {
        log(BusinessStrings.resolve(""));

        state.callback = null;

        long now = System.currentTimeMillis();
        // Returns early without the legacy switch check when history reports no status.
        long lastSessionTime = history.getLastTime();
        long sessionDuration = Math.abs(now - lastSessionTime);

        String msg = history.getStatus();
        if (msg == null) {
            return;
        }

        log(BusinessStrings.resolve(""), msg);

        // Switch
        boolean switchValue = request.getLegacyEnabled();
        // With a remote config, the switch is true only when both the local and remote flags are
        // true. Without one, the local flag decides alone.
        if (remoteConfig != null) {
            if (switchValue && remoteConfig.isLegacyFlag()) {
                switchValue = true;
            } else {
                switchValue = false;
            }
        }

        if (!switchValue) {
            log(BusinessStrings.resolve(""));
        }
    }

    /** 检查时间限制 不超过 interval 秒 */
    public boolean checkTimeLimit() {
        log(BusinessStrings.resolve(""));

        // When a remote config exists, its value replaces the local one unconditionally, even zero
        // or negative. getTimeout, by contrast, only takes non-negative remote values.
        int interval = request.minIntervalSec;
        if (remoteConfig != null) {
            // 使用服务器返回的时间间隔
            interval = remoteConfig.getMinIntervalSeconds();
            log(BusinessStrings.resolve(""), BusinessStrings.resolve("") + interval + BusinessStrings.resolve(""));
        }

        // A non-positive interval turns the check off.
        if (interval <= 0) {
            log(BusinessStrings.resolve(""), BusinessStrings.resolve(""));
            return true;
        }

        long now = System.currentTimeMillis();
        long lastTime = history.getLastTime();
        // Taking the absolute value means a stored time in the future is measured as a distance as
        // well.
        long diff = Math.abs(now - lastTime);

        // interval is in seconds and diff in milliseconds. With interval 30 and the last request
        // 12000 ms ago, 30000 > 12000, so the check fails. From 30000 ms on, it passes.
        if (interval * 1000 > diff) {
            log(BusinessStrings.resolve(""), diff / 1000,
                    BusinessStrings.resolve(""),
                    BusinessStrings.resolve(""),
                    interval,
                    BusinessStrings.resolve(""));
            return false;
        }

        log(BusinessStrings.resolve(""), diff / 1000,
                BusinessStrings.resolve(""),
                BusinessStrings.resolve(""),
                interval,
                BusinessStrings.resolve(""));

        return true;
    }

    /** 检查请求次数限制 */
    public boolean checkCountLimit() {
        log(BusinessStrings.resolve(""));

        // The local limit comes from sortOrder. A remote limit replaces it even when zero or
        // negative, and a non-positive limit turns the check off.
        int limit = request.sortOrder;
        // 使用服务器返回的次数限制
        if (remoteConfig != null) {
            limit = remoteConfig.getCountLimit();
        }

        if (limit <= 0) {
            log(BusinessStrings.resolve(""),
                    BusinessStrings.resolve(""));
            return true;
        }

        int count = history.getCount();
        // Blocks once the count reaches the limit. With limit 3, counts 0 to 2 pass and 3 fails.
        if (limit <= count) {
            log(BusinessStrings.resolve(""), count,
                    BusinessStrings.resolve(""),
                    BusinessStrings.resolve(""),
                    limit,
                    BusinessStrings.resolve(""));
            return false;
        }

        log(BusinessStrings.resolve(""), count,
                BusinessStrings.resolve(""),
                BusinessStrings.resolve(""),
                limit,
                BusinessStrings.resolve(""));

        return true;
    }

    /** 如果服务器的值 < 0 默认使用本地配置 如果 >= 0, 使用服务器的数据 */
    public int getTimeout() {
        int timeout = request.timeout;

        // Fetches lazily when loadConfig has not run and keeps the result in the field, so later
        // checks also see the remote values.
        if (remoteConfig == null) {
            remoteConfig = RemoteConfigManager.getInstance().getConfig(request.configId);
        }

        // A remote timeout of 0 still overrides the local value; only a negative one keeps it.
        if (remoteConfig != null && remoteConfig.getTimeout() >= 0) {
            timeout = remoteConfig.getTimeout();
        }

        return timeout;
    }

    /** 用户请求的概率 如果 distribution < 0 默认使用本地配置 如果 distribution >= 0, 使用服务器的数据 */
    public int getFrequency() {
        int distribution = request.percentage;
        // Unlike getTimeout, this does not fetch. Before loadConfig or getTimeout has run, the
        // local percentage is used.
        if (remoteConfig != null && remoteConfig.getPercentage() >= 0) {
            distribution = remoteConfig.getPercentage();
            log(BusinessStrings.resolve(""),
                    BusinessStrings.resolve("") + distribution + BusinessStrings.resolve(""));
        }

        return distribution;
    }

    /** 用户是否命中分组 */
    public boolean canProceed() {
        log(BusinessStrings.resolve(""));

        int distribution = getFrequency();
        // A non-positive distribution lets every user through.
        if (distribution <= 0) {
            log(BusinessStrings.resolve(""));
            return true;
        }

        int percent = history.getGroup();
        // With distribution 30, group 29 passes and group 30 fails.
        if (percent >= distribution) {
            log(BusinessStrings.resolve("") + percent + BusinessStrings.resolve("") + distribution + BusinessStrings.resolve(""));
            return false;
        }

        log(BusinessStrings.resolve("") + percent + BusinessStrings.resolve("") + distribution + BusinessStrings.resolve(""));

        return true;
    }

    public void setActivity(Activity activity) {
        state.activity = activity;
    }

    public void setContext(Context context) {
        state.context = context;
    }

    /**
     * Arguments are joined with no separator between them, and null arguments are replaced by a
     * resolved placeholder. Callers build their arguments before the call, even when debug logging
     * is off.
     */
    void log(Object... args) {
        if (Logger2.isDebugEnabled()) {
            StringBuilder buffer = new StringBuilder(BusinessStrings.resolve(""));
            buffer.append(logTag).append(BusinessStrings.resolve("")).append(state.name).append(BusinessStrings.resolve(""));

            for (Object arg : args) {
                buffer.append(arg == null ? BusinessStrings.resolve("") : arg.toString());
            }

            Logger2.debug(BusinessStrings.resolve(""), buffer.toString());
        }
    }
}
