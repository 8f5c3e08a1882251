package unnamed;

import android.text.TextUtils;

import com.zennemex.main.business.BusinessStrings;
import com.zennemex.other.style.Style;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig {

    private JSONObject rawConfig;

    private boolean active;
    public boolean autoRefresh;

    @Deprecated
    public boolean legacyEnabled = false;
    public int sortOrder = -1;
    public int maxWidth = -1;

    public int maxCacheSize;
    public int retryCount = -1;
    public String displayName;
    public int refreshIntervalSec = -1;
    public int timeoutMillis = -1;
    public int loadCount = 0;
    public boolean showOnLaunch;
    public int priorityLevel = -1;
    public boolean preloadEnabled;

    public int allStylePriority;
    public int facebookPriority;
    public int admobPriority;

    public int unityPriority;
    public int applovinPriority;

    public boolean debugMode;

    private Set<String> keywords;

    public Set<Style> allowedStyles;
    public Set<Style> blockedStyles;

    public StyleSettings styleSettings = new StyleSettings();

    public AdConfig(JSONObject config) {
        if (config == null) {
            return;
        }

        rawConfig = config;

        active = config.optBoolean(BusinessStrings.decode(""), true);
        retryCount = config.optInt(BusinessStrings.decode(""), -1);
        displayName = config.optString(BusinessStrings.decode(""), BusinessStrings.decode(""));
        refreshIntervalSec = config.optInt(BusinessStrings.decode(""), -1);
        timeoutMillis = config.optInt(BusinessStrings.decode(""), -1);
        maxCacheSize = config.optInt(BusinessStrings.decode(""), maxCacheSize);

        sortOrder = config.optInt(BusinessStrings.decode(""), sortOrder);
        maxWidth = config.optInt(BusinessStrings.decode(""), maxWidth);
        loadCount = config.optInt(BusinessStrings.decode(""), loadCount);
        priorityLevel = config.optInt(BusinessStrings.decode(""), priorityLevel);
        autoRefresh = config.optBoolean(BusinessStrings.decode(""), autoRefresh);
        showOnLaunch = config.optBoolean(BusinessStrings.decode(""), showOnLaunch);
        preloadEnabled = config.optBoolean(BusinessStrings.decode(""), preloadEnabled);

        allStylePriority = config.optInt(BusinessStrings.decode(""), -1);
        facebookPriority = config.optInt(BusinessStrings.decode(""), -1);
        admobPriority = config.optInt(BusinessStrings.decode(""), -1);
        unityPriority = config.optInt(BusinessStrings.decode(""), -1);
        applovinPriority = config.optInt(BusinessStrings.decode(""), -1);

        debugMode = config.optBoolean(BusinessStrings.decode(""), false);

        if (config.has(BusinessStrings.decode(""))) {
            keywords = new HashSet<>();
            final JSONArray keywordArray = config.optJSONArray(BusinessStrings.decode(""));
            if (keywordArray != null && keywordArray.length() > 0) {
                for (int i = 0; i < keywordArray.length(); i++) {
                    String keyword = keywordArray.optString(i, null);
                    if (!TextUtils.isEmpty(keyword)) {
                        keywords.add(keyword.toLowerCase());
                    }
                }
            }
        }

        if (config.has(BusinessStrings.decode(""))) {
            allowedStyles = parseStyles(config.optJSONArray(BusinessStrings.decode("")));
        }

        if (config.has(BusinessStrings.decode(""))) {
            blockedStyles = parseStyles(config.optJSONArray(BusinessStrings.decode("")));
        }

        if (config.has(BusinessStrings.decode(""))) {
            applyStyles(config.optJSONArray(BusinessStrings.decode("")));
        }

        applyMtgSettings();
    }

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
        String str = style.getName();

        JSONObject creds = AdSlotConfig.loadJson();
        JSONObject firstRoot = creds.optJSONObject(ConfigKeys.Mtg.ROOT);
        if (firstRoot == null) {
            return "";
        }
        JSONObject file = firstRoot.optJSONObject(ConfigKeys.Mtg.PLACEMENTS);
        if (file == null) {
            return "";
        }
        return file.optString(str + BusinessStrings.decode(""));
    }

    @Deprecated
    public boolean getLegacyEnabled() {
        return legacyEnabled;
    }

    public boolean getActive() {
        return active;
    }

    public boolean matchesKeyword() {
        return keywords != null && keywords.contains(BusinessStrings.decode(""));
    }

    public boolean isExcluded() {
        return keywords != null && keywords.contains(BusinessStrings.decode(""));
    }

    public boolean isBlocked() {
        return keywords != null && keywords.contains(BusinessStrings.decode(""));
    }

    @Override
    public String toString() {
        return BusinessStrings.decode("") + (rawConfig == null ? BusinessStrings.decode("") : rawConfig.toString()) ;
    }
}
