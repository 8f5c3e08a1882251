/*
 * Accessors for an ad load's type, priority, batch size and timings.
 */
package unnamed;

public interface AdMetrics {
    int getType();

    int getPriority();

    long startTime();

    int getBatchSize();

    long getTimeoutMs();

    long getLoadTime();
}
