package unnamed;

import org.json.JSONObject;

/** One cached event on its way to the server. */
public class EventRecord {
    private final AdCacheEntry entry;

    public EventRecord(AdCacheEntry entry) {
        this.entry = entry;
    }

    public AdCacheEntry getEntry() {
        return entry;
    }

    public JSONObject getJson() {
        return entry.getJson();
    }
}
