package unnamed;

import org.json.JSONObject;

/** A typed view of one remote config entry; reads its first data object. */
public class BaseConfigItem {
    protected JSONObject json;

    public void attach(ConfigItem configItem) {
        this.json = configItem.hasData() ? configItem.getData().get(0) : new JSONObject();
    }
}
