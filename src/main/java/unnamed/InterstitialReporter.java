/*
 * Caches report entries of one ResultCode type and later feeds them back for upload in batches. It
 * builds on BaseReporter's cache manager, metrics and flags.
 */
package unnamed;

import analytics.report.event.result.code.ResultCode;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/** Keeps events of one type (load by default) and uploads them. */
class InterstitialReporter extends BaseReporter {
    private final ResultCode type;

    InterstitialReporter(Context context, ReportManager reportManager) {
        this(context, reportManager, ResultCode.LOAD);
    }

    InterstitialReporter(Context context, ReportManager reportManager, ResultCode type) {
        super(context, reportManager);
        this.type = type;
    }

    int getCachedCount() {
        return getCacheManager().sizeOfType(type);
    }

    void saveCache(JSONObject cacheData) {
        getCacheManager().addEntry(type, cacheData);
    }

    /**
     * 5000 ms while entries of this type wait in the cache; -1 when there are none.
     */
    public long getTimeoutMillis() {
        return getCachedCount() > 0 ? 5000L : -1L;
    }

    /**
     * False when caching is off or an upload is running. Otherwise it takes up to one batch of
     * entries and reports whether any were found.
     */
    public boolean fillFromCache() {
        if (!isCacheEnabled() || isBusy()) {
            return false;
        }
        List<AdCacheEntry> entries = getCacheManager().getEntries(type, getAdMetrics().getBatchSize());
        if (entries.size() == 0) {
            // An empty cache clears the availability flag, so callers can stop retrying.
            this.cacheAvailable = false;
            return false;
        }
        this.cacheLoaded = true;
        handleCachedAds(entries);
        return true;
    }
}
