package unnamed;

public interface KeyValueStore {
    String getKey();

    int findIndex(String key, int defaultIndex);

    String resolve(String key, String defaultValue);

    boolean isReady();
}
