/*
 * Builds a single shared map from slot id to AdConfig out of the ad configuration JSON returned by
 * ConfigStore. It descends into one nested object and then one array, and parses each non-null
 * entry into an AdConfig keyed by its slotId. getInstance creates the object once, on first use,
 * under double-checked locking; callers then read single slots with getSlot or take the whole map.
 */
package unnamed;

import com.zennemex.main.business.BusinessStrings;
import com.zennemex.main.utils.ConfigStore;
import com.zennemex.main.utils.Logger2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSlotConfig {

    private static volatile AdSlotConfig instance = null;
    /**
     * Keyed by each AdConfig's slotId, so a later entry with the same id replaces the earlier one.
     * The map stays empty when the JSON, its section or its array is missing or empty.
     */
    private HashMap<Integer, AdConfig> slots = new HashMap<>();

    private AdSlotConfig() {
        JSONObject data = loadJson();
        if (data != null) {
            JSONObject section = data.optJSONObject(BusinessStrings.resolve(""));
            if (section == null) return;
            JSONArray dataArray = section.optJSONArray(BusinessStrings.resolve(""));
            if (dataArray == null) return;
            int len = dataArray.length();
            if (len <= 0) return;
            this.slots.clear();
            for (int i = 0; i < len; i++) {
                JSONObject slotJson = dataArray.optJSONObject(i);
                if (slotJson == null) continue;

                AdConfig slot = new AdConfig(slotJson);
                this.slots.put(slot.slotId, slot);
                Logger2.log(BusinessStrings.resolve(""), slot.toString());
            }
        }
    }

    public static JSONObject loadJson() {
        return ConfigStore.getAdConfig(AppContext.getContext());
    }

    public static AdSlotConfig getInstance() {
        // The volatile field lets this unlocked check see only a fully built instance. The second
        // check inside the lock stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (AdSlotConfig.class) {
                if (instance == null) {
                    instance = new AdSlotConfig();
                }
            }
        }
        return instance;
    }

    public AdConfig getSlot(int slotId) {
        return this.slots.get(slotId);
    }

    @Override
    public String toString() {
        if (slots.isEmpty()) return BusinessStrings.resolve("");
        StringBuilder sb = new StringBuilder();
        for (Integer key : slots.keySet()) {
            sb.append(slots.get(key).toString());
        }
        return sb.toString();
    }

    public HashMap<Integer, AdConfig> getSlots() {
        return slots;
    }

}
