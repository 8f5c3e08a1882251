/*
 * Holds one ad from one load task: the request item and presenter set by request(), the sink that
 * hears its outcome, and timestamps that decide whether it can still be shown. AdContext starts it
 * through show(), and markFailed and release report -1 and 0 to the sink.
 */
package unnamed;

import com.zennemex.other.style.Style;

// One ad of one task: its request, the presenter that shows it and its times.
public class AdData {
    private final AdLoadTask task;
    /**
     * Set at construction, before request() sets loadTime.
     */
    private final long requestTime = System.currentTimeMillis();
    private long loadTime;
    private long showTime;
    private long failTime;
    private int count;
    private AdRequestItem item;
    private AdPresenter presenter;
    private EventSink<AdData> sink;

    public AdData(AdLoadTask task) {
        this.task = task;
    }

    public void request(AdRequestItem item, AdPresenter presenter, EventSink<AdData> sink) {
        this.item = item;
        this.presenter = presenter;
        this.sink = sink;
        this.loadTime = System.currentTimeMillis();
    }

    public long getRequestTime() {
        return requestTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getFailTime() {
        return failTime;
    }

    public AdPresenter getResponse() {
        return presenter;
    }

    public AdPresenter getPresenter() {
        return presenter;
    }

    public String getLabel() {
        return item == null ? "" : item.getLabel();
    }

    public String getVariant() {
        return item == null ? "" : item.getVariant();
    }

    /**
     * Requires a presenter that has never failed or been shown and reports itself ready. A single
     * show makes the ad unavailable for good.
     */
    public boolean isAvailable() {
        return presenter != null && failTime == 0 && showTime == 0 && presenter.isReady();
    }

    void show() {
        showTime = System.currentTimeMillis();
        // count only grows, so isPaid stays true after the first show.
        count++;
        presenter.show();
    }

    public void markFailed() {
        failTime = System.currentTimeMillis();
        if (sink != null) {
            sink.onResult(-1, this);
        }
    }

    /**
     * Reports 0 to the sink first, then destroys the presenter if there is one.
     */
    public void release() {
        if (sink != null) {
            sink.onResult(0, this);
        }
        destroy();
    }

    public void destroy() {
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public int getBucketKey() {
        return getTaskId();
    }

    public int getTaskId() {
        return task.getRequest().getFormatId();
    }

    public int getAdType() {
        return task.getRequest().adType;
    }

    public boolean isInterstitial() {
        return !getStyle().isReward();
    }

    public Style getStyle() {
        return task.getStyle();
    }

    public Style getSource() {
        return task.getStyle();
    }

    /**
     * item is set only by request(), so calling this earlier throws a NullPointerException.
     */
    public AdRequestItem.Priority getPriority() {
        return item.getPriority();
    }

    public int getCount() {
        return count;
    }

    public int getRank() {
        return task.priority;
    }

    public boolean isPaid() {
        return count > 0;
    }
}
