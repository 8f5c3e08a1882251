/*
 * A fluent analytics event built on AdEvent. Each setter stores one field through put and returns
 * this for chaining, with the named setters using keys from AnalyticsStringDecoder. Analytics2
 * sends the finished event, with send passing true and report passing false.
 */
package unnamed;

import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.analytic.AnalyticsStringDecoder;

import org.json.JSONObject;

import java.util.Map;

/** An analytics event built by Analytics2 and sent through it. */
public class AnalyticsEvent extends AdEvent<AnalyticsEvent> {

    public AnalyticsEvent(int type, String name) {
        super(type, name);
    }

    public AnalyticsEvent addParam(String key, String value) {
        return put(key, value);
    }

    public AnalyticsEvent addParam(String key, long value) {
        return put(key, value);
    }

    /**
     * Copies each entry through put in the map's own iteration order, so a later put of the same
     * key overwrites it.
     */
    public AnalyticsEvent putAll(Map<String, ?> values) {
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public AnalyticsEvent putField(String key, Integer value) {
        return put(key, value);
    }

    /**
     * setType and the setters below store the value under a key from AnalyticsStringDecoder, not
     * under a literal.
     */
    public AnalyticsEvent setType(int type) {
        return put(AnalyticsStringDecoder.decode(""), type);
    }

    public AnalyticsEvent setSource(String source) {
        return put(AnalyticsStringDecoder.decode(""), source);
    }

    public AnalyticsEvent setFirst(Integer value) {
        return put(AnalyticsStringDecoder.decode(""), value);
    }

    public AnalyticsEvent setSecond(Integer value) {
        return put(AnalyticsStringDecoder.decode(""), value);
    }

    public AnalyticsEvent setZoneId(Integer zoneId) {
        return put(AnalyticsStringDecoder.decode(""), zoneId);
    }

    public AnalyticsEvent setAdType(Integer adType) {
        return put(AnalyticsStringDecoder.decode(""), adType);
    }

    public JSONObject getJson() {
        return toJson();
    }

    /** Sends the event now. */
    public void send() {
        // The only difference from report is the boolean passed to Analytics2.send.
        Analytics2.getInstance().send(this, true);
    }

    /** Reports the event built by a tracker. */
    public void report() {
        Analytics2.getInstance().send(this, false);
    }
}
