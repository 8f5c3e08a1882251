package unnamed;

import analytics.report.event.result.code.ResultCode;

import android.app.Activity;

import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.analytic.AnalyticsStringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * Times a page as an AdEvent and reports itself through the ReportManager singleton. The static
 * mark methods and the activity callbacks stamp lastEventTime and then call sendEvent. When the
 * event is enabled, sendEvent adds the elapsed time and any page fields, commits, and routes the
 * event by result code. The started flag gates which paths can fire.
 */
public class PageTimer extends AdEvent<PageTimer> {

    private long lastEventTime;

    private String pageName;

    private boolean hasPageName;

    private String pageId;

    private String pageTitle;

    private boolean hasTitle;

    private int activityHash;

    private long startTime;

    private boolean hasDuration;

    private Timer timer;

    private TimeUnit timeUnit;

    private boolean started;

    /**
     * The flag is set before sending so that sendEvent includes the page fields; a second call
     * returns early, so at most one click goes out per event.
     */
    public static void markStarted(PageTimer event) {
        if (event.started) return;
        event.started = true;
        event.lastEventTime = System.currentTimeMillis();
        event.sendEvent(ResultCode.CLICK);
    }

    /**
     * Page fields are added only after started is set. The duration is lastEventTime minus
     * startTime, for example 4500 - 1000 = 3500. A null code lets ReportManager's resolver choose
     * the route. The session attach and setSent run even when the event is disabled.
     */
    private void sendEvent(ResultCode code) {
        if (isEnabled()) {
            put(AnalyticsStringDecoder.decode(""), getElapsedTime());
            if (started) {
                if (hasPageName) {
                    put(AnalyticsStringDecoder.decode(""), pageName);
                }
                if (hasTitle) {
                    put(AnalyticsStringDecoder.decode(""), pageId);
                    put(AnalyticsStringDecoder.decode(""), pageTitle);
                }
                if (hasDuration) {
                    put(AnalyticsStringDecoder.decode(""), lastEventTime - startTime);
                }
            }
            commit();
            if (code == null) {
                // peekInstance does not create the manager, so ReportManager.getInstance must
                // already have run.
                ReportManager.peekInstance().dispatchEvent(this);
            } else if (code == ResultCode.LOAD) {
                ReportManager.peekInstance().reportLoad(this);
            } else if (code == ResultCode.IMPRESSION) {
                ReportManager.peekInstance().reportImpression(this);
            } else if (code == ResultCode.CLICK) {
                ReportManager.peekInstance().reportClick(this);
            }
        }
        Analytics2.getInstance().attachSession(this);
        setSent(true);
    }

    /**
     * Built on first use with whatever timeUnit holds at that moment; later changes to timeUnit do
     * not affect it.
     */
    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer(timeUnit);
        }
        return timer;
    }

    /**
     * Returns early once markStarted has run, so it can send only before the event starts.
     */
    public static void markStopped(PageTimer event) {
        if (event.started) return;
        event.lastEventTime = System.currentTimeMillis();
        event.sendEvent(ResultCode.IMPRESSION);
    }

    public static void markResumed(PageTimer event) {
        if (event.started) return;
        event.lastEventTime = System.currentTimeMillis();
        event.sendEvent(ResultCode.LOAD);
    }

    protected PageTimer() {
        super(0, null);
    }

    public void onActivityStopped(Activity activity) {
        // Pauses only for the activity whose hashCode was stored in activityHash, and only after
        // the event has started.
        if (matchesActivity(activity.hashCode()) && started) {
            stopTimer();
        }
    }

    public long getElapsedTime() {
        return getTimer().getElapsed();
    }

    public void onActivityResumed(Activity activity) {
        if (matchesActivity(activity.hashCode()) && started) {
            lastEventTime = System.currentTimeMillis();
            // Resends with a null code so that ReportManager.dispatchEvent picks the route.
            sendEvent(null);
        }
    }

    private void stopTimer() {
        getTimer().pause();
    }

    public boolean matchesActivity(int activityHash) {
        return this.activityHash == activityHash;
    }

    public void restart() {
        if (started) return;
        lastEventTime = System.currentTimeMillis();
        sendEvent(null);
    }
}
