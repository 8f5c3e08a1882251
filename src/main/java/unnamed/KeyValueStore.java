package unnamed;

public interface KeyValueStore {
    String getKey();

    int findIndex(String prefix, int i);

    String resolve(String path, String varnames);

    boolean isReady();
}
