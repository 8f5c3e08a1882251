package unnamed;

/** Upload delay: the batching delay while started, none once cancelled. */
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
