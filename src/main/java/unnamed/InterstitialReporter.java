package unnamed;

import analytics.report.event.result.code.ResultCode;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/** Keeps load events and uploads them. */
class InterstitialReporter extends BaseReporter {

    InterstitialReporter(Context context, ReportManager reportManager) {
        super(context, reportManager);
    }

    int getCachedCount() {
        return getCacheManager().sizeOfType(ResultCode.LOAD);
    }

    void saveCache(JSONObject cacheData) {
        getCacheManager().addEntry(ResultCode.LOAD, cacheData);
    }

    public long getTimeoutMillis() {
        return getCachedCount() > 0 ? 5000L : -1L;
    }

    public boolean fillFromCache() {
        if (!isCacheEnabled() || isBusy()) {
            return false;
        }
        List<AdCacheEntry> entries = getCacheManager().getEntries(ResultCode.LOAD, getAdMetrics().getErrorCode());
        if (entries.size() == 0) {
            this.cacheAvailable = false;
            return false;
        }
        this.cacheLoaded = true;
        handleCachedAds(entries);
        return true;
    }
}
