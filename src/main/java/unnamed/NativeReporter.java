package unnamed;

import analytics.report.event.result.code.ResultCode;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/** Keeps click events and uploads them. */
class NativeReporter extends BaseReporter {

    NativeReporter(Context context, ReportManager reportManager) {
        super(context, reportManager);
    }

    int getCachedCount() {
        return getCacheManager().sizeOfType(ResultCode.CLICK);
    }

    void saveCache(JSONObject cacheData) {
        getCacheManager().addEntry(ResultCode.CLICK, cacheData);
    }

    public long getTimeoutMillis() {
        return getCachedCount() > 0 ? 5000L : -1L;
    }

    public boolean fillFromCache() {
        if (!isCacheEnabled() || isBusy()) {
            return false;
        }
        List<AdCacheEntry> entries = getCacheManager().getEntries(ResultCode.CLICK, getAdMetrics().getErrorCode());
        if (entries.size() == 0) {
            this.cacheAvailable = false;
            return false;
        }
        this.cacheLoaded = true;
        handleCachedAds(entries);
        return true;
    }
}
