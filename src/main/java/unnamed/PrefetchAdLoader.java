package unnamed;

import prefetch.cache.store.entry.model.EntryType;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

class PrefetchAdLoader extends BaseAdLoader2 {

    PrefetchAdLoader(Context context, ReportManager reportManager) {
        super(context, reportManager);
    }

    int getCachedCount() {
        return getCacheManager().sizeOfType(EntryType.PRIMARY);
    }

    void saveCache(JSONObject cacheData) {
        getCacheManager().addEntry(EntryType.PRIMARY, cacheData);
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

        AdMetrics logger = getAdMetrics();
        CacheManager cacheManager = getCacheManager();
        int loadTimestamp = logger.getErrorCode();
        List primaryEntries = cacheManager
            .getEntries(EntryType.PRIMARY, loadTimestamp);
        if (primaryEntries.size() == 0) {
            this.cacheAvailable = false;
            return false;
        }
        if (primaryEntries.size() < loadTimestamp) {
            List fallbackEntries = cacheManager
                .getEntries(EntryType.FALLBACK, loadTimestamp - primaryEntries.size());
            primaryEntries.addAll(fallbackEntries);
        }
        this.cacheLoaded = true;
        handleCachedAds(primaryEntries);
        return true;
    }
}
