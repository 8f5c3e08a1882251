/*
 * Routes the AnalyticsListener callbacks into four abstract hooks, so a subclass implements only
 * those hooks. accepts goes to acceptField, onNotify to fillDeviceInfo, onDispatch to
 * fillTimestamp and onJson to fillPayload.
 */
package unnamed;

import org.json.JSONObject;

/** A listener that fills device and time fields into events and payloads. */
public abstract class PayloadFiller implements AnalyticsListener {

    public abstract void fillDeviceInfo(AdEvent event);

    public abstract void fillTimestamp(AdEvent event);

    public abstract void fillPayload(AdCacheEntry entry, JSONObject dataObject);

    public abstract boolean acceptField(int field, String value);

    @Override
    public boolean accepts(int type, String name) {
        // The listener's type and name arrive in the hook as field and value.
        return acceptField(type, name);
    }

    @Override
    public void onNotify(AdEvent event) {
        fillDeviceInfo(event);
    }

    @Override
    public void onDispatch(AdEvent event) {
        fillTimestamp(event);
    }

    @Override
    public void onJson(AdCacheEntry entry, JSONObject json) {
        fillPayload(entry, json);
    }
}
