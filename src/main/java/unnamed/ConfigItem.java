/*
 * One remote config entry parsed from JSON: an integer id and the list of its data objects, plus a
 * slot where another part can cache a built item for it.
 */
package unnamed;

import com.zennemex.main.config.StringLookup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One remote config entry: its id and its data objects. */
public class ConfigItem {
    public int id;
    private ArrayList<JSONObject> data;
    private BaseConfigItem cachedItem;

    /**
     * The id becomes 0 when the key is missing. A missing array returns early and leaves data as
     * it was (null on a first parse), and entries that are not objects are skipped.
     */
    public void parse(JSONObject config) {
        id = config.optInt(StringLookup.lookup(""));
        JSONArray array = config.optJSONArray(StringLookup.lookup(""));
        if (array == null) {
            return;
        }
        data = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                data.add(object);
            }
        }
    }

    /**
     * 0 is what optInt gives for a missing or non-numeric id.
     */
    public boolean isInvalid() {
        return id == 0;
    }

    public boolean hasData() {
        // False both when no array was parsed and when every entry was skipped.
        return data != null && !data.isEmpty();
    }

    public ArrayList<JSONObject> getData() {
        return data;
    }

    public BaseConfigItem getCachedItem() {
        return cachedItem;
    }

    public void setCachedItem(BaseConfigItem item) {
        cachedItem = item;
    }

    @Override
    public String toString() {
        return id + StringLookup.lookup("") + data;
    }
}
