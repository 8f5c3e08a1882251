package unnamed;

/**
 * When uploads go: while started (the app in front) each upload waits the extra
 * batching delay; cancelled (e.g. when the network comes back) they go without it.
 */
public class AnalyticsConfig {
    /** Extra wait before an upload while started, in ms. */
    public static long batchDelayMillis = 0L;

    private boolean started;

    public void start() {
        started = true;
    }

    public void cancel() {
        started = false;
    }

    public void restart() {
        cancel();
        start();
    }

    public long getDelayMillis() {
        return started ? batchDelayMillis : 0L;
    }
}
