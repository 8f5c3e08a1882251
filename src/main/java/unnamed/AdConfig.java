/*
 * Builds ad settings from a JSON object. The constructor reads scalar fields with
 * optInt/optBoolean defaults, collects lowercase keywords and two style sets, then fills
 * styleSettings. Priorities must be read before applyStyles runs, because it copies any positive
 * priority into styleSettings. applyMtgSettings runs last, so every style from Style.getAllMtg()
 * gets a placement id from AdSlotConfig.loadJson(). A null config returns at once and leaves every
 * field at its declared default, with active false.
 */
package unnamed;

import android.text.TextUtils;

import com.zennemex.main.business.BusinessStrings;
import com.zennemex.other.style.Style;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig {

    /**
     * Read only by toString; null when the constructor was given null.
     */
    private JSONObject rawConfig;

    /**
     * Defaults to true when its key is absent, but stays false when the whole config is null.
     */
    private boolean active;
    public boolean autoRefresh;

    @Deprecated
    public boolean legacyEnabled = false;
    public int sortOrder = -1;
    public int minIntervalSec = -1;

    public int maxCacheSize;
    public int slotId = -1;
    public String displayName;
    public int refreshIntervalSec = -1;
    public int configId = -1;
    public int percentage = 0;
    public boolean showOnLaunch;
    public int timeout = -1;
    public boolean preloadEnabled;

    public int allStylePriority;
    public int facebookPriority;
    public int admobPriority;

    public int unityPriority;
    public int applovinPriority;

    public boolean debugMode;
    public boolean rewardOnInterstitial;

    /**
     * Stays null unless the config has the keyword key; an empty or non-array value then gives an
     * empty set, so the checks below return false either way.
     */
    private Set<String> keywords;

    public Set<Style> allowedStyles;
    public Set<Style> blockedStyles;

    public StyleSettings styleSettings = new StyleSettings();

    public AdConfig(JSONObject config) {
        if (config == null) {
            return;
        }

        rawConfig = config;

        active = config.optBoolean(BusinessStrings.resolve(""), true);
        slotId = config.optInt(BusinessStrings.resolve(""), -1);
        displayName = config.optString(BusinessStrings.resolve(""), BusinessStrings.resolve(""));
        refreshIntervalSec = config.optInt(BusinessStrings.resolve(""), -1);
        configId = config.optInt(BusinessStrings.resolve(""), -1);
        // This and the reads below fall back to the field's current value, so an absent key keeps
        // the initializer (0 for maxCacheSize, -1 for sortOrder).
        maxCacheSize = config.optInt(BusinessStrings.resolve(""), maxCacheSize);

        sortOrder = config.optInt(BusinessStrings.resolve(""), sortOrder);
        minIntervalSec = config.optInt(BusinessStrings.resolve(""), minIntervalSec);
        percentage = config.optInt(BusinessStrings.resolve(""), percentage);
        timeout = config.optInt(BusinessStrings.resolve(""), timeout);
        autoRefresh = config.optBoolean(BusinessStrings.resolve(""), autoRefresh);
        showOnLaunch = config.optBoolean(BusinessStrings.resolve(""), showOnLaunch);
        preloadEnabled = config.optBoolean(BusinessStrings.resolve(""), preloadEnabled);

        // A value of -1 or 0 means no override, because applyStyles only applies values above
        // zero.
        allStylePriority = config.optInt(BusinessStrings.resolve(""), -1);
        facebookPriority = config.optInt(BusinessStrings.resolve(""), -1);
        admobPriority = config.optInt(BusinessStrings.resolve(""), -1);
        unityPriority = config.optInt(BusinessStrings.resolve(""), -1);
        applovinPriority = config.optInt(BusinessStrings.resolve(""), -1);

        debugMode = config.optBoolean(BusinessStrings.resolve(""), false);

        // Entries are lowercased and empty ones skipped, so an array of "Foo", "" and "foo" yields
        // the single keyword "foo".
        if (config.has(BusinessStrings.resolve(""))) {
            keywords = new HashSet<>();
            final JSONArray keywordArray = config.optJSONArray(BusinessStrings.resolve(""));
            if (keywordArray != null && keywordArray.length() > 0) {
                for (int i = 0; i < keywordArray.length(); i++) {
                    String keyword = keywordArray.optString(i, null);
                    if (!TextUtils.isEmpty(keyword)) {
                        keywords.add(keyword.toLowerCase());
                    }
                }
            }
        }

        if (config.has(BusinessStrings.resolve(""))) {
            allowedStyles = parseStyles(config.optJSONArray(BusinessStrings.resolve("")));
        }

        if (config.has(BusinessStrings.resolve(""))) {
            blockedStyles = parseStyles(config.optJSONArray(BusinessStrings.resolve("")));
        }

        // Must come after the priority reads above, since applyStyles consults those fields.
        if (config.has(BusinessStrings.resolve(""))) {
            applyStyles(config.optJSONArray(BusinessStrings.resolve("")));
        }

        // Runs even when the style key is absent, and sets placement ids for every style from
        // Style.getAllMtg(), not only the listed ones.
        applyMtgSettings();
    }

    /**
     * Maps each non-empty string to a Style and drops Style.unknown; a null or empty array gives
     * an empty set, never null.
     */
    private Set<Style> parseStyles(JSONArray styleArray) {
        Set<Style> styles = new HashSet<>();
        if (styleArray != null && styleArray.length() > 0) {
            for (int i = 0; i < styleArray.length(); i++) {
                String key = styleArray.optString(i, null);
                if (!TextUtils.isEmpty(key)) {
                    Style style = Style.getAdStyle(key);
                    if (style != Style.unknown) {
                        styles.add(style);
                    }
                }
            }
        }
        return styles;
    }

    private void applyStyles(JSONArray arr) {
        if (arr != null && arr.length() > 0) {
            for (int i = 0; i < arr.length(); i++) {
                String key = arr.optString(i, null);
                if (!TextUtils.isEmpty(key)) {
                    Style style = Style.getAdStyle(key);
                    if (style != Style.unknown) {
                        styleSettings.addStyle(style, key);
                        if (style.isMtg()) {
                            styleSettings.setPlacementId(style, getMtgPlacementId(style));
                        }
                    }
                }
            }
        }

        // The all-styles priority goes first so provider-specific values override it:
        // allStylePriority 5 with admobPriority 9 leaves the Style.getAllAdmob() styles at 9 and
        // the rest at 5.
        if (allStylePriority > 0) {
            for (Style s : Style.values()) {
                styleSettings.setPriority(s, allStylePriority);
            }
        }

        if (facebookPriority > 0) {
            Set<Style> fbStyles = Style.getAllFb();
            for (Style s : fbStyles) {
                styleSettings.setPriority(s, facebookPriority);
            }
        }

        if (admobPriority > 0) {
            Set<Style> admobStyles = Style.getAllAdmob();
            for (Style s : admobStyles) {
                styleSettings.setPriority(s, admobPriority);
            }
        }

        if (unityPriority > 0) {
            Set<Style> unityStyles = Style.getAllUnity();
            for (Style s : unityStyles) {
                styleSettings.setPriority(s, unityPriority);
            }
        }

        if (applovinPriority > 0) {
            Set<Style> applovinStyles = Style.getAllApplovin();
            for (Style s : applovinStyles) {
                styleSettings.setPriority(s, applovinPriority);
            }
        }
    }

    private void applyMtgSettings() {
        Set<Style> mtgStyles = Style.getAllMtg();
        if (mtgStyles != null && mtgStyles.size() > 0) {
            for (Style style : mtgStyles) {
                styleSettings.setPlacementId(style, getMtgPlacementId(style));
            }
        }
    }

    // Looks up the id stored under the style's name in the nested config object.
    private String getMtgPlacementId(Style style) {
        String styleName = style.getName();

        // Reloads the JSON on every call; a missing root or placements object returns an empty
        // string, and optString also returns an empty string for an absent key.
        JSONObject creds = AdSlotConfig.loadJson();
        JSONObject mtgConfig = creds.optJSONObject(ConfigKeys.Mtg.ROOT);
        if (mtgConfig == null) {
            return "";
        }
        JSONObject placements = mtgConfig.optJSONObject(ConfigKeys.Mtg.PLACEMENTS);
        if (placements == null) {
            return "";
        }
        // The key is the style name followed by a fixed resolved suffix.
        return placements.optString(styleName + BusinessStrings.resolve(""));
    }

    @Deprecated
    public boolean getLegacyEnabled() {
        return legacyEnabled;
    }

    public boolean getActive() {
        return active;
    }

    /**
     * Each check looks up a resolved key in the lowercased keywords, so a key that contains
     * uppercase letters would never match.
     */
    public boolean matchesKeyword() {
        return keywords != null && keywords.contains(BusinessStrings.resolve(""));
    }

    public boolean isExcluded() {
        return keywords != null && keywords.contains(BusinessStrings.resolve(""));
    }

    public boolean isBlocked() {
        return keywords != null && keywords.contains(BusinessStrings.resolve(""));
    }

    @Override
    public String toString() {
        // When the instance was built from null, a fallback string stands in place of the JSON.
        return BusinessStrings.resolve("") + (rawConfig == null ? BusinessStrings.resolve("") : rawConfig.toString()) ;
    }
}
