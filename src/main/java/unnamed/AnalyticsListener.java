package unnamed;

import org.json.JSONObject;

/** Receives the events and cached payloads of the types and names it accepts. */
public interface AnalyticsListener {
    boolean accepts(int type, String name);

    void onNotify(AdEvent event);

    void onDispatch(AdEvent event);

    void onJson(AdCacheEntry entry, JSONObject json);
}
