/*
 * Reads one ad slot's remote request settings from the JSON held by the base class; each getter
 * looks up its key through StringLookup and falls back to a default when the key is missing or its
 * value cannot be read as that type.
 */
package com.zennemex.main.config;

import unnamed.BaseConfigItem;

/** The remote request settings of one ad slot; a value below 0 means "not set". */
public class ConfigItem extends BaseConfigItem {

    /**
     * Defaults to true, so a slot whose JSON lacks the key stays enabled.
     */
    public boolean isEnabled() {
        return json.optBoolean(StringLookup.lookup(""), true);
    }

    public boolean isLegacyFlag() {
        return json.optBoolean(StringLookup.lookup(""), false);
    }

    public int getInterval() {
        // optInt also takes numbers sent as text or as decimals, cutting 2.7 down to 2.
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getConcurrency() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getStartTime() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getEndTime() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getLevel() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getPriority() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getOrder() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getMinIntervalSeconds() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getCountLimit() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getTimeout() {
        return json.optInt(StringLookup.lookup(""), -1);
    }

    public int getPercentage() {
        return json.optInt(StringLookup.lookup(""), -1);
    }
}
