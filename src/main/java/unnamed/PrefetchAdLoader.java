/*
 * Reporter that fills a batch from cached entries, taking IMPRESSION entries first and topping up
 * with CLICK entries to the batch size. getTimeoutMillis gives 5000 ms when impressions are
 * cached, and -1 otherwise.
 */
package unnamed;

import analytics.report.event.result.code.ResultCode;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

class PrefetchAdLoader extends BaseReporter {

    PrefetchAdLoader(Context context, ReportManager reportManager) {
        super(context, reportManager);
    }

    int getCachedCount() {
        return getCacheManager().sizeOfType(ResultCode.IMPRESSION);
    }

    void saveCache(JSONObject cacheData) {
        getCacheManager().addEntry(ResultCode.IMPRESSION, cacheData);
    }

    public long getTimeoutMillis() {
        return getCachedCount() > 0 ? 5000L : -1L;
    }

    public boolean fillFromCache() {
        if (!isCacheEnabled()) {
            return false;
        }
        if (isBusy()) {
            return false;
        }

        AdMetrics metrics = getAdMetrics();
        CacheManager cacheManager = getCacheManager();
        int batchSize = metrics.getBatchSize();
        List primaryEntries = cacheManager
            .getEntries(ResultCode.IMPRESSION, batchSize);
        // With no impressions, the cache counts as unavailable even if CLICK entries exist.
        if (primaryEntries.size() == 0) {
            this.cacheAvailable = false;
            return false;
        }
        // Example: a batch size of 10 with 4 impressions asks for 6 CLICK entries. The list
        // returned by getEntries must be mutable for addAll.
        if (primaryEntries.size() < batchSize) {
            List fallbackEntries = cacheManager
                .getEntries(ResultCode.CLICK, batchSize - primaryEntries.size());
            primaryEntries.addAll(fallbackEntries);
        }
        // Set only when at least one impression entry was found.
        this.cacheLoaded = true;
        handleCachedAds(primaryEntries);
        return true;
    }
}
