package com.zennemex.main.config;

import unnamed.BaseConfigItem;

/** The remote request settings of one ad slot; a value below 0 means "not set". */
public class ConfigItem extends BaseConfigItem {

    public boolean isEnabled() {
        return json.optBoolean(StringLookup.lookup(""), true);
    }

    public boolean isLegacyFlag() {
        return json.optBoolean(StringLookup.lookup(""), false);
    }

    public int getMinVersion() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getPriority() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getWindowSeconds() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getMaxSize() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getMaxVersion() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getSampleRate() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getOrder() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getRefreshIntervalMs() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getBatchSize() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getRetryLimit() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getPercentage() {
        return json.optInt(StringLookup.lookup(""), -1);
    }
}
