/*
 * Pairs an event's result type with its JSON payload for the cache. The id stays -1 until a row id
 * is assigned, and the retry count maps to the store's retry column.
 */
package unnamed;

import analytics.report.event.result.code.ResultCode;

import org.json.JSONObject;

/** An event payload kept in the cache until it is uploaded. */
public class AdCacheEntry {
    private final ResultCode type;
    private final JSONObject json;
    private long id = -1;
    private int retryCount;

    public AdCacheEntry(ResultCode type, JSONObject json) {
        this.type = type;
        this.json = json;
    }

    public ResultCode getType() {
        return type;
    }

    public JSONObject getPayload() {
        return json;
    }

    /**
     * Returns the same object as getPayload.
     */
    public JSONObject getJson() {
        return json;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
