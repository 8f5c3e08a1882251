package unnamed;

import analytics.report.event.result.code.ResultCode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.analytic.AnalyticsStringDecoder;
import com.zennemex.main.utils.DeviceIds;
import com.zennemex.main.utils.NetworkUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide hub that filters ad events and posts their payloads to a background ReportHandler.
 * It also coordinates three reporters that cache JSON and compete for a single scheduled upload.
 * Events arrive through dispatchEvent or the typed report methods, and shouldReport applies the
 * event filter before the handler thread takes over. Collaborators are created lazily on first
 * use. A network broadcast receiver sets the connected flag that scheduleUpload requires, flushing
 * on connect and cancelling pending reporter work on disconnect.
 */
public class ReportManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ReportManager instance;
    private Context appContext;
    private ReportHandler handler;
    private InterstitialReporter interstitialReporter;
    private AnalyticsConfig analyticsConfig;
    private EventResolver eventResolver;
    /**
     * Fetched lazily by getPolicy; if it stays null, shouldReport accepts every non-null event.
     */
    private EventFilter policy;
    private NativeReporter nativeReporter;
    private PrefetchAdLoader splashReporter;
    private CacheManager cacheManager;

    private boolean isDebug = false;
    /**
     * Set only by networkReceiver, so scheduleUpload does nothing until a broadcast first reports
     * a connection.
     */
    private boolean connected;
    private ReportManager(Context appContext) {
        // The receiver is registered on the application context, so it lives with the process
        // rather than with an activity. initDebugMode runs first, so if it throws, no receiver is
        // registered and getInstance fails.
        this.appContext = appContext.getApplicationContext();
        initDebugMode();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AnalyticsStringDecoder.decode(""));
        this.appContext.registerReceiver(networkReceiver, filter);
    }

    private InterstitialReporter getInterstitialReporter() {
        if (interstitialReporter == null) {
            interstitialReporter = new InterstitialReporter(appContext, this);
        }
        return interstitialReporter;
    }

    private AnalyticsConfig getConfig() {
        if (analyticsConfig == null) {
            analyticsConfig = Analytics2.getInstance().getComponent().getAnalyticsConfig();
        }
        return analyticsConfig;
    }

    private EventFilter getPolicy() {
        if (policy == null) {
            policy = Analytics2.getInstance().getComponent().getEventFilter();
        }
        return policy;
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static ReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * An empty key makes isDebug follow the build type. A key with the expected prefix turns debug
     * on only if the device test check passes on the package name joined with the key. Any other
     * key throws from the constructor.
     */
    private void initDebugMode() {
        String debugKey = Analytics2.getInstance().getComponent().getDebugOptions().getDebugKey();
        boolean debugBuild = DeviceIds.isDebugBuild(appContext);
        if(TextUtils.isEmpty(debugKey)) {
            isDebug = debugBuild;
        } else if(debugKey.startsWith(AnalyticsStringDecoder.decode(""))) {
            boolean isTestingDevice = DeviceIds.isTestDevice(appContext, appContext.getPackageName() + AnalyticsStringDecoder.decode("") + debugKey);
            if(isTestingDevice) {
                isDebug = true;
            }
        } else {
            throw new UnsupportedOperationException(AnalyticsStringDecoder.decode(""));
        }
    }

    /**
     * Returns null until getInstance has built the manager; callers such as PageTimer rely on that
     * having happened.
     */
    public static ReportManager peekInstance() {
        return instance;
    }

    private boolean shouldReport(AdEvent event) {
        if (event == null) {
            return false;
        }
        // A failed lookup is retried on every call while policy is still null.
        if (policy == null) {
            getPolicy();
        }
        return policy == null || policy.accept(event);
    }

    private PrefetchAdLoader getSplashReporter() {
        if (splashReporter == null) {
            splashReporter = new PrefetchAdLoader(appContext, this);
        }
        return splashReporter;
    }

    private NativeReporter getNativeReporter() {
        if (nativeReporter == null) {
            nativeReporter = new NativeReporter(appContext, this);
        }
        return nativeReporter;
    }

    private EventResolver getEventResolver() {
        if (eventResolver == null) {
            eventResolver = Analytics2.getInstance().getComponent().getEventResolver();
        }
        // Falls back to ResultClassifier when the component supplies no resolver, so dispatchEvent
        // always has one.
        if (eventResolver == null) {
            eventResolver = new ResultClassifier();
        }
        return eventResolver;
    }

    private ReportHandler createHandler() {
        // The thread must be started before getLooper, which otherwise returns null. Each call
        // makes a new thread, and getHandler caches the result so that normally only one is
        // created.
        HandlerThread workHandlerThread = new HandlerThread(HandlerThread.class.getName() + hashCode(),
                Thread.MIN_PRIORITY);
        workHandlerThread.start();
        return new ReportHandler(this, workHandlerThread.getLooper());
    }

    void onResume() {
        // getConfig may be null; the onResume, onPause and resume methods then do nothing.
        if (getConfig() != null) {
            getConfig().start();
        }
    }

    public void reportImpression(AdEvent args) {
        if (shouldReport(args)) {
            getHandler().postImpression(args.getPayload());
        }
    }

    void onPause() {
        if (getConfig() != null) {
            getConfig().cancel();
        }
    }

    public void reportClick(AdEvent ad) {
        if (shouldReport(ad)) {
            getHandler().postClick(ad.getPayload());
        }
    }

    void queueEvents(List<EventRecord> eventList) {
        getHandler().enqueue(eventList);
    }

    public void flush() {
        getHandler().flush();
    }

    /**
     * id is the reporter hashCode that scheduleUpload handed to the handler. If that reporter can
     * fill from its cache, the flush is skipped; in every other case the queue is flushed.
     */
    void flushUnlessActive(int id) {
        if (getSplashReporter().hashCode() == id && getSplashReporter().fillFromCache()) {
            return;
        }
        if (getNativeReporter().hashCode() == id && getNativeReporter().fillFromCache()) {
            return;
        }
        if (getInterstitialReporter().hashCode() == id && getInterstitialReporter().fillFromCache()) {
            return;
        }
        flush();
    }
    /**
     * Null JSON is dropped. IMPRESSION goes to the splash reporter's cache, CLICK to the native
     * one, and any other code, including null, to the interstitial one. Each path ends in a flush.
     */
    void reportEvent(ResultCode resultCode, JSONObject argsJSON) {
        if (argsJSON == null) {
            return;
        }
        if (resultCode == ResultCode.IMPRESSION) {
            getSplashReporter().saveCache(argsJSON);
        } else if (resultCode == ResultCode.CLICK) {
            getNativeReporter().saveCache(argsJSON);
        } else {
            getInterstitialReporter().saveCache(argsJSON);
        }
        // 上报
        flush();
    }

    public void reportLoad(AdEvent event) {
        if (shouldReport(event)) {
            getHandler().postLoad(event.getPayload());
        }
    }

    void sendEvents(List<EventRecord> events) {
        getHandler().send(events);
    }

    /**
     * Whatever forced holds, this always ends in flush.
     */
    void flushWithTimestamp(boolean forced) {
        if (forced) {
            System.currentTimeMillis();
        }
        flush();
    }
    void resume() {
        if (getConfig() != null) {
            getConfig().restart();
        }
    }

    public ReportHandler getHandler() {
        if (handler == null) {
            handler = createHandler();
        }
        return handler;
    }

    public CacheManager getCacheManager() {
        if (cacheManager == null) {
            cacheManager = CacheManager.getInstance(appContext, isDebug);
        }
        return cacheManager;
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action registered in the constructor is handled.
            if (intent != null && AnalyticsStringDecoder.decode("").equals(intent.getAction())) {
                if (NetworkUtils.isConnected(context)) {
                    connected = true;
                    // When connected, it calls onPause, which cancels the config, and then flushes
                    // the queue.
                    onPause();
                    flush();
                } else {
                    connected = false;
                    // The null checks avoid creating reporters just to cancel them.
                    if (splashReporter != null) {
                        splashReporter.cancelPending();
                    }
                    if (interstitialReporter != null) {
                        interstitialReporter.cancelPending();
                    }
                    if (nativeReporter != null) {
                        nativeReporter.cancelPending();
                    }
                }
            }
        }
    };

    // Schedules the first reporter with a non-negative timeout, cancelling the pending work of the others.
    void scheduleUpload() {
        // No work is scheduled while offline or before the first connectivity broadcast.
        if (!connected) {
            return;
        }
        long delay;
        BaseReporter target;
        // Nothing is scheduled while any reporter is sending. A waiting splash reporter also
        // blocks the whole pass, even when it would not be chosen.
        if (!getSplashReporter().isSending()
                && !getInterstitialReporter().isSending()
                && !getNativeReporter().isSending()) {
            if (getSplashReporter().isWaiting()) {
                return;
            }

            target = getSplashReporter();
            delay = getSplashReporter().getTimeoutMillis();
            // Priority runs splash, then interstitial, then native; the first one with a
            // non-negative timeout wins and the others' pending work is cancelled. For example,
            // timeouts of -1, 3000 and 500 pick interstitial with 3000.
            if (delay >= 0) {
                getInterstitialReporter().cancelPending();
                getNativeReporter().cancelPending();
                getSplashReporter().scheduled = true;
            } else {
                delay = getInterstitialReporter().getTimeoutMillis();
                if (delay >= 0) {
                    if (getInterstitialReporter().isWaiting()) {
                        return;
                    }
                    getNativeReporter().cancelPending();
                    getSplashReporter().cancelPending();
                    getInterstitialReporter().scheduled = true;
                    target = getInterstitialReporter();
                } else {
                    delay = getNativeReporter().getTimeoutMillis();
                    if (delay >= 0) {
                        if (getNativeReporter().isWaiting()) {
                            return;
                        }
                        getInterstitialReporter().cancelPending();
                        getSplashReporter().cancelPending();
                        getNativeReporter().scheduled = true;
                        target = getNativeReporter();
                    }
                }
            }
            // If all three timeouts are negative, delay stays negative and nothing is scheduled.
            if (delay >= 0) {
                long delayNet = 0L;
                if (getConfig() != null) {
                    delayNet = getConfig().getDelayMillis();
                }
                // The config delay is added on top; for example, 3000 + 500 schedules the upload
                // at 3500 ms for the target's hashCode.
                long delayTime = delay + delayNet;
                getHandler().scheduleUpload(target.hashCode(), delayTime);
            }
        }
    }


    public void dispatchEvent(AdEvent ad) {
        if (ad == null) {
            return;
        }
        // Any type other than IMPRESSION or CLICK, including null, is routed to reportLoad.
        ResultCode type = getEventResolver().resolve(ad);
        if (type == ResultCode.IMPRESSION) {
            reportImpression(ad);
        } else if (type != ResultCode.LOAD && type == ResultCode.CLICK) {
            reportClick(ad);
        } else {
            reportLoad(ad);
        }
    }
}
