/*
 * Builds an analytics event from a type code, a name and two field maps. Fields put between
 * begin() and end() go to the common map, and all others go to params. commit hands the event to
 * the dispatcher's listeners and dispatch, then freezes its JSON; until then, getPayload builds
 * the JSON afresh on each call. The self-bounded type lets subclass put chains keep their own
 * type.
 */
package unnamed;

import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.analytic.AnalyticsStringDecoder;
import com.zennemex.main.utils.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** An analytics event: type code, name, fields; begin()/end() bracket the common fields. */
public class AdEvent<T extends AdEvent<T>> {
    private final int type;
    private final String name;
    private final AdPlacement params = new AdPlacement();
    private final AdPlacement common = new AdPlacement();
    /**
     * Switched by begin and end, and decides which map put writes to.
     */
    private boolean inCommon;
    private JSONObject payload;
    private boolean sent;
    /**
     * A single store shared by every event of every subclass, created on the first getStore call.
     */
    private static KeyValueStore store;

    protected AdEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return type;
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public T put(String key, Object value) {
        (inCommon ? common : params).put(key, value);
        return (T) this;
    }

    public AdPlacement getParams() {
        return params;
    }

    /**
     * Checks params only, so a key put between begin and end is not found.
     */
    public boolean hasKey(String key) {
        return params.has(key);
    }

    public void begin() {
        inCommon = true;
    }

    public void end() {
        inCommon = false;
    }

    public KeyValueStore getStore() {
        // The class lock makes two threads racing to create the first store end up sharing one.
        synchronized (AdEvent.class) {
            if (store == null) {
                store = new RemoteConfig(Analytics.getInstance());
            }
            return store;
        }
    }

    public boolean isEnabled() {
        return Analytics.getInstance().isEnabled();
    }

    public void commit() {
        AnalyticsEventDispatcher dispatcher = Analytics2.getInstance().getComponent().getEventDispatcher();
        dispatcher.notifyListeners(this);
        dispatcher.dispatchEvent(this);
        // The snapshot is taken after dispatch, so puts made after commit do not reach getPayload.
        payload = toJson();
    }

    public JSONObject getPayload() {
        return payload != null ? payload : toJson();
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    /**
     * Writes type and name first, then common, then params. Because JSONObject.put replaces, a
     * params key overrides the same key in common. Dates are written as DateUtils strings, and a
     * failed put is logged and skipped.
     */
    JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put(AnalyticsStringDecoder.decode(""), type);
            json.put(AnalyticsStringDecoder.decode(""), name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdPlacement.Visitor writer = new AdPlacement.Visitor() {
            @Override
            public void visitBoolean(String key, Boolean value) {
                write(json, key, value);
            }

            @Override
            public void visitNumber(String key, Number value) {
                write(json, key, value);
            }

            @Override
            public void visitString(String key, String value) {
                write(json, key, value);
            }

            @Override
            public void visitDate(String key, Date date) {
                write(json, key, DateUtils.format(date));
            }
        };
        common.visit(writer);
        params.visit(writer);
        return json;
    }

    private static void write(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
