package unnamed;

import com.zennemex.main.config.StringLookup;

/** The labels an ad type's "max" items get, by which store is active. */
public class AdLabelConfig extends BaseConfigItem {
    public String primaryLabel;
    public String secondaryLabel;
    public String combinedLabel;

    @Override
    public void attach(ConfigItem configItem) {
        super.attach(configItem);
        primaryLabel = json.optString(StringLookup.lookup(""));
        secondaryLabel = json.optString(StringLookup.lookup(""));
        combinedLabel = json.optString(StringLookup.lookup(""));
    }
}
