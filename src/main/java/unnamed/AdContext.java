/*
 * Runs one ad slot from load to show. startLoad builds one task per batch item and counts the
 * tasks in pending. Each task's TaskLoadListener counts down and parks loaded ads in AdQueue; only
 * the first fill posts onLoaded and, when asked, shows at once. show takes an ad from the pool,
 * places it in the container and starts it. Presenter events then flow back through the listener
 * to the waterfall and SdkCore. startLoad and the load callback change pending and loaded while
 * holding the AdContext lock.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennemex.main.ads.widget.ui.BusinessNativeLayout;
import com.zennemex.main.business.BusinessStrings;
import com.zennemex.main.request.RequestManager;
import com.zennemex.main.utils.Logger2;
import com.zennemex.other.style.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// One ad slot: loads its networks in rank order, keeps what loaded in the pool,
// shows the best one and tells the attached callbacks of each event. Its common attributes and
// request gate are RequestManager's.
public class AdContext extends RequestManager implements AdCallback, AdEventSink {
    private static final String TAG = BusinessStrings.resolve("");

    /**
     * Counts recordAccess calls from zero. The count is public for callers to read.
     */
    public final AccessTracker accessTracker = new AccessTracker();
    private final Config config;
    private final Params params;
    private final StyleInfo styleInfo;
    private final AdPool pool = new AdPool();
    private final AdWaterfall waterfall;
    /**
     * Values from every show, loadAndShow and page event are merged here and are not cleared in
     * this class. A key keeps its last value across calls, and later events still carry it.
     */
    private final Map<String, Object> extras = new HashMap<>();

    private ViewGroup container;
    private int layoutId;
    /**
     * Counts tasks of the current load that have not reported yet. While it is above zero,
     * startLoad returns at once, so only one load runs at a time.
     */
    private int pending;
    /**
     * Set by the first ad to fill in a load, and reset when the next load passes the gate. It
     * keeps later fills from posting onLoaded again and keeps a count reaching zero from being
     * reported as a failure.
     */
    private boolean loaded;
    /**
     * Set by loadAndShow when nothing was cached. The first fill clears it and shows the ad, and a
     * failed load clears it too.
     */
    private boolean showWhenLoaded;
    /**
     * Holds 0 after load and 1 after loadAndShow; reload takes the same two values.
     */
    private int loadMode;
    /**
     * True from show until the listener hears that the ad closed or failed.
     */
    private boolean showing;

    public static class AccessTracker {
        public int count;

        public void recordAccess() {
            count++;
        }
    }

    public static class Layer {
        public int id;
        public Set<Style> allowedStyles;
        public Set<Style> excludedStyles;
    }

    public static class Params {
        public Layer primary = new Layer();
        public Layer secondary;
    }

    public static class BannerConfig {
        private final int refreshCount;

        BannerConfig(int refreshCount) {
            this.refreshCount = refreshCount;
        }

        public int getRefreshCount() {
            return refreshCount;
        }
    }

    public static class Config {
        public AdConfig adConfig;
        public BannerConfig bannerConfig;
    }

    public static class Layout {
        public int rowIndex;
        public int columnIndex;
    }

    public static class Category {
        public Set<Style> styles = new HashSet<>();
        public boolean hasPrimary;
        public boolean hasSecondary;
        public boolean hasTertiary;
    }

    public static class StyleInfo {
        public Layout layout = new Layout();
        public Category category = new Category();
    }

    public AdContext(AdConfig adConfig) {
        super(adConfig);
        config = new Config();
        config.adConfig = adConfig;
        // an unset refresh count (-1) leaves the tracker's default threshold
        config.bannerConfig = adConfig.refreshIntervalSec < 0 ? null : new BannerConfig(adConfig.refreshIntervalSec);
        params = new Params();
        params.primary.id = adConfig.slotId;
        params.primary.allowedStyles = adConfig.allowedStyles;
        params.primary.excludedStyles = adConfig.blockedStyles;
        // secondary is the same object as primary, so a change made through either field shows
        // through both.
        params.secondary = params.primary;
        styleInfo = new StyleInfo();
        styleInfo.layout.rowIndex = adConfig.sortOrder;
        styleInfo.layout.columnIndex = adConfig.minIntervalSec;
        // Copies the slot's configured styles; isVideo reads them.
        for (Style style : adConfig.styleSettings.getStyles()) {
            styleInfo.category.styles.add(style);
        }
        waterfall = new AdWaterfall(this);
    }

    public void setListener(AdCallback listener) {
        waterfall.addItem(listener);
    }

    /**
     * A layoutId of 0 places the ad's own view instead of an inflated layout. A null container
     * skips placement entirely.
     */
    public void setContainer(ViewGroup container, int layoutId) {
        this.container = container;
        this.layoutId = layoutId;
    }

    public boolean hasCache() {
        return pool.acquire(this, true) != null;
    }

    public boolean isShowing() {
        return showing;
    }

    public void load() {
        loadMode = 0;
        startLoad();
    }

    /**
     * Tries a cached ad first. Only when none is available does it set showWhenLoaded and start a
     * load. Example: with an empty pool, show returns false, the flag is set, and onTaskLoaded
     * later calls show for the first fill.
     */
    public void loadAndShow(Map<String, String> params) {
        extras.putAll(params);
        loadMode = 1;
        if (!show(params)) {
            showWhenLoaded = true;
            startLoad();
        }
    }

    /**
     * Mode 1 behaves as loadAndShow with no extra values; any other value behaves as load.
     */
    public void reload(int mode) {
        if (mode == 1) {
            loadAndShow(new HashMap<>());
        } else {
            load();
        }
    }

    public int getLoadMode() {
        return loadMode;
    }

    /**
     * Returns false without starting a load when the pool has no ad for this slot. Otherwise the
     * ad leaves the pool, showing is set, and the ad is put in the container before its presenter
     * shows it.
     */
    public boolean show(Map<String, String> params) {
        extras.putAll(params);
        AdData adData = pool.obtain(this);
        if (adData == null) {
            log(BusinessStrings.resolve("") + getZoneId());
            return false;
        }
        pool.remove(this, adData);
        showing = true;
        if (container != null) {
            placeInContainer(adData);
        }
        adData.show();
        return true;
    }

    public void showBanner() {
        show(new HashMap<>());
    }

    public void onPageClick(Map<String, String> params) {
        extras.putAll(params);
        EventReporter2.reportEventWithExtras(this, extras);
    }

    public void onPageShow(Map<String, String> params) {
        extras.putAll(params);
        EventReporter2.reportEventWithParams(this, extras);
    }

    /**
     * Clears the container first. With a layout id, the layout is inflated (attachToRoot false),
     * added, and bound only if it is a BusinessNativeLayout; the ad object itself is not added.
     * Without a layout id, a MaxAdWrapper attaches itself, a View is added directly, and any other
     * ad object leaves the container empty.
     */
    private void placeInContainer(AdData adData) {
        container.removeAllViews();
        if (layoutId != 0) {
            View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
            container.addView(view);
            if (view instanceof BusinessNativeLayout) {
                ((BusinessNativeLayout) view).bind(adData);
            }
            return;
        }
        Object ad = adData.getPresenter().ad;
        if (ad instanceof MaxAdWrapper) {
            ((MaxAdWrapper) ad).attachTo(container);
        } else if (ad instanceof View) {
            container.addView((View) ad);
        }
    }

    // Loads every network of the slot at once, when the slot's request gate lets it; the slot
    // has loaded when the first one fills, and has failed when none does.
    private synchronized void startLoad() {
        // A load is still running. Returning here keeps pending from being overwritten while that
        // load's tasks report.
        if (pending > 0) {
            return;
        }
        // loadConfig runs before the gate checks. A refusal returns without posting a failure
        // result and without changing showWhenLoaded.
        loadConfig();
        if (!canProceed() || !checkTimeLimit() || !checkCountLimit()) {
            return;
        }
        AdBatch batch = ConfigCache.getInstance().loadConfig(getZoneId());
        // Reset only after the gate passes, so it applies to this new round.
        loaded = false;
        List<AdLoadTask> tasks = new ArrayList<>();
        if (batch != null) {
            // The batch goes to applyPriority before any tasks are built, so any change it makes
            // to the items applies to this load.
            AdConfigManager.getInstance().applyPriority(getAdType(), batch);
            for (AdRequestItem item : batch.getItems()) {
                // Items whose style has no task class get null and are dropped, so pending counts
                // only real tasks.
                AdLoadTask task = createTask(item.getStyle());
                if (task != null) {
                    task.setRequest(newRequest(item))
                            .setRequestItem(item)
                            .setCallback(this)
                            .setLoadListener(new TaskLoadListener())
                            .setTrackingSource(this);
                    tasks.add(task);
                }
            }
        }
        // pending is set before any task starts, so a task that reports during its own load()
        // counts down from the full number. The lock is re-entrant, so that same-thread callback
        // does not block.
        pending = tasks.size();
        if (pending == 0) {
            // A missing batch or a batch with no usable item fails the load at once;
            // history.record runs only when tasks start.
            onLoadFailed();
        } else {
            history.record();
        }
        for (AdLoadTask task : tasks) {
            task.load();
        }
    }

    /**
     * Clears any waiting show so it is not carried into a later load, then posts an error result
     * naming the zone id to the callbacks.
     */
    private void onLoadFailed() {
        showWhenLoaded = false;
        waterfall.postResult(AdResult.fromError(BusinessStrings.resolve("") + getZoneId()));
    }

    /**
     * Builds each task's request from this slot's request and state plus the item. When the
     * request has no context, the application context is taken from the activity.
     */
    private AnalyticsRequest newRequest(AdRequestItem item) {
        AnalyticsRequest request = new AnalyticsRequest(Analytics.getInstance());
        if (request.appContext == null && state.activity != null) {
            request.appContext = state.activity.getApplicationContext();
        }
        request.activity = state.activity;
        request.timeout = this.request.configId;
        request.styleSettings = this.request.styleSettings;
        request.formatId = getZoneId();
        request.adType = getAdType();
        request.tag = getAdName();
        request.subTag = item.getName();
        request.adUnitId = item.getAdUnitId();
        request.networkId = item.getStyle().getName();
        // The format string depends only on whether the item's style is a reward style.
        request.format = item.getStyle().isReward() ? BusinessStrings.resolve("") : BusinessStrings.resolve("");
        return request;
    }

    /**
     * Maps each supported style to one task class. Any other style, unknown among them, gets null,
     * and startLoad skips it.
     */
    static AdLoadTask createTask(Style style) {
        switch (style) {
            case pangle_full_video:
                return new FullScreenVideoLoader();
            case ironsource_full:
                return new InterstitialAdTask();
            case mtg_rewards_video:
                return new RewardVideoAd();
            case chartboost_full:
                return new ChartboostInterstitialAdapter();
            case chartboost_rewards_video:
                return new ChartboostRewardedAd();
            case unity_full:
                return new UnityInterstitialAd();
            case applovin_banner:
                return new MaxBannerAdTask();
            default:
                return null;
        }
    }

    /**
     * Each sink logs the result code with the ad's style. AdData sends -1 when it is marked failed
     * and 0 when it is released.
     */
    @Override
    public EventSink<AdData> createSink() {
        return new EventSink<AdData>() {
            @Override
            public void onResult(int result, AdData event) {
                AdContext.this.log(BusinessStrings.resolve("") + result + BusinessStrings.resolve("") + event.getStyle());
            }

            @Override
            public void log(int level, int code, int version, String event, Object message) {
                AdContext.this.log(event + message);
            }
        };
    }

    // The task's hooks as AdLoadTask calls them: onShown when the ad opened,
    // onClicked on a click, onDestroyed when it closed.
    private class TaskLoadListener implements LoadListener {
        private boolean reported;

        /**
         * Locks on the context so the countdown and first-fill logic do not interleave with
         * startLoad or with another task's report.
         */
        @Override
        public void onLoaded(AdData adData) {
            synchronized (AdContext.this) {
                onTaskLoaded(adData);
            }
        }

        /**
         * reported lets each task's listener count down only once, even if it reports again. A
         * null ad is a failed task; the load fails only when that task was the last pending one
         * and none filled. Every fill goes to AdQueue and SdkCore, but only the first posts
         * onLoaded and may show. Example: with three tasks, the first fails (pending 2), the
         * second fills (loaded, posted), and the third fails (pending 0, no failure because loaded
         * is set).
         */
        private void onTaskLoaded(AdData adData) {
            if (!reported) {
                reported = true;
                pending--;
            }
            if (adData == null) {
                if (pending == 0 && !loaded) {
                    onLoadFailed();
                }
                return;
            }
            AdQueue.getInstance().add(adData);
            SdkCore.getInstance().notifyLoaded(getAdType(), adData);
            if (loaded) {
                return;
            }
            loaded = true;
            waterfall.postLoaded(adData);
            if (showWhenLoaded) {
                showWhenLoaded = false;
                show(new HashMap<>());
            }
        }

        @Override
        public void onShown(AdData adData) {
            waterfall.postShown(adData);
            SdkCore.getInstance().notifyShown(getAdType(), adData);
        }

        @Override
        public void onClicked(AdData adData) {
            waterfall.postClicked(adData);
            SdkCore.getInstance().notifyClicked(getAdType(), adData);
        }

        /**
         * Closed and failed results clear showing; shown, click and reward events leave it as is.
         */
        @Override
        public void onDestroyed(AdData adData) {
            showing = false;
            waterfall.postClosed(adData);
            SdkCore.getInstance().notifyClosed(getAdType(), adData);
        }

        @Override
        public void onResult(AdData adData, AdResult result) {
            showing = false;
            waterfall.postAdResult(adData, result);
            SdkCore.getInstance().notifyFailed(getAdType(), adData, result);
        }

        @Override
        public void onResult(AdData adData, RewardEvent event) {
            waterfall.postReward(adData, event);
            SdkCore.getInstance().notifyReward(getAdType(), adData, event);
        }
    }

    public Params getParams() {
        return params;
    }

    public Config getConfig() {
        return config;
    }

    public StyleInfo getStyleInfo() {
        return styleInfo;
    }

    public int getZoneId() {
        return request.slotId;
    }

    public int getAdType() {
        return request.sortOrder;
    }

    public int getPlacement() {
        return request.timeout;
    }

    /**
     * True when any configured style has the reward suffix, even if the other styles are
     * full-screen.
     */
    public boolean isVideo() {
        for (Style style : styleInfo.category.styles) {
            if (style.isReward()) {
                return true;
            }
        }
        return false;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getAdName() {
        return request.displayName;
    }

    public void log(String message) {
        Logger2.log(TAG, message);
    }
}
