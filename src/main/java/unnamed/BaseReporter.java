package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Keeps the events of one report type in the cache and uploads them in batches. */
abstract class BaseReporter implements AdMetrics {
    /** Events per upload. */
    static int batchSize = 50;

    protected final ReportManager reportManager;
    /** An upload of this reporter is scheduled. */
    boolean scheduled;
    /** A batch is being sent. */
    boolean cacheLoaded;
    /** The last look into the cache found events. */
    boolean cacheAvailable = true;

    BaseReporter(Context context, ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    abstract void saveCache(JSONObject cacheData);

    public abstract long getTimeoutMillis();

    public abstract boolean fillFromCache();

    CacheManager getCacheManager() {
        return reportManager.getCacheManager();
    }

    boolean isCacheEnabled() {
        return Analytics.getInstance().isEnabled();
    }

    boolean isBusy() {
        return cacheLoaded;
    }

    boolean isSending() {
        return cacheLoaded;
    }

    boolean isWaiting() {
        return scheduled && reportManager.getHandler().isUploadPending(hashCode());
    }

    void cancelPending() {
        if (scheduled) {
            reportManager.getHandler().cancelUpload(hashCode());
            scheduled = false;
        }
    }

    AdMetrics getAdMetrics() {
        return this;
    }

    /** Fills and uploads one batch, then goes on while events are left. */
    void handleCachedAds(List<AdCacheEntry> entries) {
        scheduled = false;
        cacheAvailable = true;
        AnalyticsEventDispatcher dispatcher = com.zennemex.main.analytic.Analytics2.getInstance()
                .getComponent().getEventDispatcher();
        List<EventRecord> records = new ArrayList<>();
        for (AdCacheEntry entry : entries) {
            dispatcher.dispatchJson(entry);
            records.add(new EventRecord(entry));
        }
        try {
            reportManager.sendEvents(records);
        } finally {
            cacheLoaded = false;
        }
        if (getCacheManager().totalSize() > 0) {
            reportManager.flush();
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public long startTime() {
        return 0;
    }

    /** The batch size. */
    @Override
    public int getBatchSize() {
        return batchSize;
    }

    @Override
    public long getTimeoutMs() {
        return getTimeoutMillis();
    }

    @Override
    public long getLoadTime() {
        return 0;
    }
}
