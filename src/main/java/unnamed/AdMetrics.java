package unnamed;

public interface AdMetrics {
    int getType();

    int getPriority();

    long startTime();

    int getErrorCode();

    long getTimeoutMs();

    long getLoadTime();
}
