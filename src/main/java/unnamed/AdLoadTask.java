/*
 * Drives one ad load for a single request item. load() checks the subclass's canLoad() and that an
 * ad unit id exists, then runWhenReady prepares the task, startLoadTimer posts this task on the
 * main looper as a timeout guard, and beginLoad creates a fresh AdData and calls the subclass's
 * doLoad. Subclasses report back through onLoaded, onLoadFailed, onOpened, onClicked, onRewarded
 * and destroy, each of which sends an analytics event and forwards to the LoadListener. The
 * finished flag is set only by the timeout, and once set, a late success or failure no longer
 * reaches the listener's onLoaded. setRequest and setRequestItem must be called before load,
 * because style, priority and the ad unit id come from them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.Logger2;
import com.zennemex.other.style.Style;

public abstract class AdLoadTask implements EventData, Runnable {
    /**
     * Copied from the request item in setRequestItem; it selects reward counting in onOpened and
     * onRewarded and the default timeout.
     */
    Style style;
    /**
     * Set only when a positive timeout starts the timer; while it is zero, getElapsedTime reports
     * 0.
     */
    long startTime;
    AdData adData;
    /**
     * Rank of the request item's priority, used here only in log lines.
     */
    int priority;

    AnalyticsRequest request;
    AdCallback callback;
    LoadListener loadListener;
    AdEventSink trackingSource;
    AdRequestItem requestItem;
    /**
     * Becomes true only in onTimeout; onLoaded and onLoadFailed then stop before notifying the
     * listener.
     */
    boolean finished = false;
    long timeoutMs;
    /**
     * Created only when a positive timeout is set, so cancelTimer does nothing while it is null.
     */
    Handler handler;
    /**
     * Filled from getAdUnitId at the start of load, before hasPlacementId checks it.
     */
    String placementId;
    private void reportClick() {
        // Reads adData, so this expects beginLoad to have already run.
        long requestTime = adData.getRequestTime();
        EventTracker.createSourcedEvent(request,
                style,
                placementId,
                getAdObject(),
                requestTime,
                getAdPayload(), getAdTag(), getAdExtra(), getAdFormat()
        ).report();
    }
    private void reportClose() {
        long showTime = adData.getShowTime();
        EventTracker.createOptionalDurationEvent(request,
                style,
                placementId,
                getAdObject(),
                showTime,
                getAdPayload(), getAdTag(), getAdExtra(), getAdFormat()
        ).report();
    }
    public Context getContext() {
        Context ctx = request.getAppContext();
        // Prefers the application context and falls back to the activity only when the context is
        // null.
        return ctx == null && request.getActivity() != null ? request.getActivity() : ctx;
    }

    /**
     * Example: a timeout of 5000 records startTime and posts run() 5000 ms later on the main
     * looper; a timeout of 0 or less posts nothing. In both cases beginLoad is then queued on the
     * background executor, so elapsed time counts from before the load starts.
     */
    private void startLoadTimer() {
        timeoutMs = getTimeout();
        if (timeoutMs > 0) {
            logDebug(StringDecoder.decode("")
                    + timeoutMs);
            finished = false;
            startTime = System.currentTimeMillis();
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this, timeoutMs);
        } else {
            logDebug(StringDecoder.decode(""));
        }
        runOnBackground(this::beginLoad);
    }

    private void prepareAndRun(Runnable runnable) {
        // onPrepare runs even when the runnable is null.
        onPrepare();
        if (runnable != null) {
            runnable.run();
        }
    }
    private void notifyLoaded() {
        if (loadListener != null) {
            loadListener.onLoaded(adData);
        }
    }

    private void reportImpression() {
        long loadTime = adData.getLoadTime();
        EventTracker.createExtendedEvent(request,
                style,
                placementId,
                getAdObject(),
                loadTime,
                getAdPayload(), getAdTag(), getAdExtra(), getAdFormat(), getAdSubtag()
        ).report();
    }

    private void notifyDestroyed() {
        if (loadListener != null) {
            loadListener.onDestroyed(adData);
        }
    }

    private Object getAdObject() {
        // Returns the response extras only when both adData and its response exist, otherwise
        // null.
        return adData != null && adData.getResponse() != null ? adData.getResponse().getExtras() : null;
    }

    private void reportLoaded() {
        EventTracker.createBannerEvent(request,
                style,
                placementId,
                getAdObject(),
                getElapsedTime(),
                getAdPayload(), getAdTag()
        ).report();
    }

    private long getElapsedTime() {
        // Example: startTime 1000 and a current time of 1800 give 800; with no timer it gives 0.
        return startTime != 0 ? System.currentTimeMillis() - startTime : 0;
    }
    /**
     * Called on every outcome path: rejection in load, timeout, failure and success. A timeout
     * followed by a late onLoaded or onLoadFailed therefore calls it twice.
     */
    private void notifyCallback() {
        if (callback != null) {
            callback.onFinished(this);
        }
    }

    private void notifyShown() {
        if (loadListener != null) {
            loadListener.onShown(adData);
        }
    }
    private void reportStart() {
        EventTracker.createStyleEvent(request, style, placementId).report();
    }

    private void notifyClicked() {
        if (loadListener != null) {
            loadListener.onClicked(adData);
        }
    }
    private void reportReward() {
        long failTime = adData.getFailTime();
        EventTracker.createTrackedEvent(request,
                style,
                placementId,
                failTime,
                getAdPayload(), getAdTag(), getAdExtra(), getAdFormat()
        ).report();
    }


    /**
     * Removes the pending timeout so that run() does not fire after a result; it does nothing if
     * no timer was started.
     */
    private void cancelTimer() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }


    void onOpened() {
        logDebug(StringDecoder.decode(""));
        reportImpression();
        // isFull is checked first, so a style that is both full and reward is counted only as full
        // here.
        if (style.isFull()) {
            RewardCounter.getInstance(getContext()).recordFullReward(style, requestItem);
        } else if (style.isReward()) {
            RewardCounter.getInstance(getContext()).recordRewardTotal(style, requestItem);
        }
        notifyShown();
    }

    public AdLoadTask setRequest(AnalyticsRequest request) {
        this.request = request;
        return this;
    }

    public AnalyticsRequest getRequest() {
        return request;
    }

    /**
     * Both rejection paths tell the callback the task is done and give the listener a null ad,
     * without starting a timer or sending a start event.
     */
    public void load() {
        placementId = getAdUnitId();
        logDebug(StringDecoder.decode(""));
        if (!canLoad()) {
            notifyCallback();
            if (loadListener != null) {
                loadListener.onLoaded(null);
            }
            return;
        }
        if (!hasPlacementId()) {
            notifyCallback();
            if (loadListener != null) {
                loadListener.onLoaded(null);
            }
            return;
        }
        // Subclasses may override runWhenReady to initialize their SDK before the timer starts.
        runWhenReady(this::startLoadTimer);
    }

    protected boolean hasPlacementId() {
        if (TextUtils.isEmpty(placementId)) {
            logDebug(StringDecoder.decode(""));
            return false;
        }
        return true;
    }

    // Falls back to the style's default timeout when the context sets none.
    protected long getTimeout() {
        long timeout = request.getTimeout();
        return timeout > 0 ? timeout : getStyleSettings().getDefaultTimeout(style);
    }


    void onClicked() {
        logDebug(StringDecoder.decode(""));
        reportClick();
        notifyClicked();
    }

    protected abstract boolean canLoad();


    void beginLoad() {
        // A new AdData replaces any earlier one, so each load reports against fresh request, load
        // and show times.
        adData = new AdData(this);
        logDebug(StringDecoder.decode(""));
        reportStart();
        doLoad();
    }


    /**
     * reportClose reads adData's show time, so destroy expects beginLoad to have created adData.
     * Any exception from release is caught and printed, after the listener has already been told.
     */
    void destroy() {
        logDebug(StringDecoder.decode(""));
        reportClose();
        notifyDestroyed();
        try {
            if (adData != null) {
                adData.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected String getAdUnitId() {
        return requestItem.getAdUnitId();
    }


    public Activity getActivity() {
        // An explicit activity wins; otherwise the context is returned only if it is itself an
        // Activity.
        if (request.getActivity() != null) {
            return request.getActivity();
        }
        if (request.getAppContext() instanceof Activity) {
            return (Activity) request.getAppContext();
        }
        return null;
    }

    public Style getStyle() {
        return style;
    }

    protected abstract void doLoad();

    protected StyleSettings getStyleSettings() {
        // Falls back to a new default StyleSettings when the request supplies none.
        StyleSettings styleSettings = request.getStyleSettings();
        if (styleSettings != null) {
            return styleSettings;
        }
        return new StyleSettings();
    }


    // Posted on the main handler; runs when the load timeout elapses.
    @Override
    public void run() {
        onTimeout();
    }


    /**
     * Runs on the main looper. It gives the listener a null ad and sets finished, but it does not
     * stop the network's load; a later onLoaded or onLoadFailed then returns before notifying the
     * listener again.
     */
    void onTimeout() {
        DebugLog.log(StringDecoder.decode("")
                + getStyle().getName());
        notifyCallback();
        finished = true;
        logDebug(StringDecoder.decode("")
                + timeoutMs);
        if (loadListener != null) {
            loadListener.onLoaded(null);
        }
        EventTracker.createTimedEvent(request, placementId, style, timeoutMs).report();
    }

    protected String getAdTag() {
        return "";
    }

    protected abstract void onPrepare();

    protected String getAdPayload() {
        return "";
    }

    public AdLoadTask setCallback(AdCallback callback) {
        this.callback = callback;
        return this;
    }


    public AdLoadTask setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }


    public AdLoadTask setRequestItem(AdRequestItem requestItem) {
        this.requestItem = requestItem;
        this.priority = requestItem.getPriority().getRank();
        this.style = requestItem.getStyle();
        return this;
    }


    /**
     * The callback, the log and the error event happen even after a timeout. Only the listener
     * notification is skipped when finished is true, because onTimeout already sent it a null ad.
     */
    void onLoadFailed(String msg) {
        DebugLog.log(StringDecoder.decode("")
                + getStyle().getName());
        notifyCallback();
        logDebug(StringDecoder.decode("")
                + msg);
        reportErrorMessage(msg);
        cancelTimer();
        if (finished) {
            return;
        }
        if (loadListener != null) {
            loadListener.onLoaded(null);
        }
    }

    private void reportErrorMessage(String msg) {
        EventTracker.createTaggedEvent(request,
                        style,
                        placementId,
                        null,
                        getElapsedTime(), msg)
                .report();
    }


    /**
     * Used for failures after loading, such as show errors. It marks adData failed and sends the
     * listener an error result through onResult instead of a null ad, leaving the timer and the
     * callback untouched.
     */
    protected void onFailure(String message) {
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("")
                + message);
        EventTracker.reportEvent(request,
                style,
                placementId,
                null,
                getElapsedTime(), message, getAdPayload(), getAdTag());
        if (adData != null) {
            adData.markFailed();
        }
        if (loadListener != null) {
            loadListener.onResult(adData, AdResult.fromError(message));
        }
    }

    protected String getAdFormat() {
        return "";
    }

    protected String getAdExtra() {
        return "";
    }

    public AdLoadTask setTrackingSource(AdEventSink trackingSource) {
        this.trackingSource = trackingSource;
        return this;
    }

    
    /**
     * Tolerates a null request by logging 0 and nulls for its ids, but style must already be set.
     */
    @SuppressLint("DefaultLocale")
    protected void logDebug(String message) {
        LogUtils.logDebug(
                String.format(
                        StringDecoder.decode(""),request == null ? 0 : request.getFormatId(),
                        request == null ? null : request.getTag(),
                        request == null ? null : request.getSubTag(),
                        priority,
                        style.getName(),
                        placementId,
                        message));
    }

    /**
     * Runs onPrepare and then the runnable on the background executor; subclasses replace this to
     * add SDK readiness checks.
     */
    protected void runWhenReady(Runnable runnable) {
        runOnBackground(() -> prepareAndRun(runnable));
    }

    static void runOnBackground(Runnable runnable) {
        TaskExecutor.execute(runnable);
    }

    /**
     * The order matters. The presenter is bound into adData with a sink from trackingSource, which
     * must be set first, even when the timeout has already fired; only then is the timer cancelled
     * and the listener told. If the listener throws, onLoadFailed reports the error and, since
     * finished is false, passes a null ad.
     */
    void onLoaded(AdPresenter presenter) {
        DebugLog.info(StringDecoder.decode("")
                + getStyle().getName() + StringDecoder.decode("") + requestItem.getName());
        notifyCallback();
        reportLoaded();
        adData.request(requestItem, presenter, trackingSource.createSink());
        if (!finished) {
            cancelTimer();
        } else {
            logDebug(StringDecoder.decode(""));
            return;
        }
        try {
            logDebug(StringDecoder.decode("") + adData.getLabel());
            notifyLoaded();
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed(e.getMessage());
        }
    }

    /**
     * Rewards are counted only for reward styles, but the listener receives the event for every
     * style.
     */
    void onRewarded(RewardEvent event) {
        logDebug(StringDecoder.decode(""));
        reportReward();
        if (style.isReward()) {
            RewardCounter.getInstance(getContext()).recordReward(style, requestItem);
        }
        notifyResult(event);
    }

    private void notifyResult(RewardEvent event) {
        if (loadListener != null) {
            loadListener.onResult(adData, event);
        }
    }

    public void reportDismiss() {
        long loadTime = adData.getLoadTime();
        EventTracker.createAndTrackEvent(request, style, placementId,
                getAdObject(),
                loadTime,
                getAdPayload(), getAdTag(), getAdExtra(), getAdFormat()).report();
    }

    @Override
    public void dispatch() {
        NoOpHandler.handle(this);
    }

    protected String getAdSubtag() {
        return "";
    }
}
