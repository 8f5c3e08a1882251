/*
 * Read access to stored settings, with defaults for absent keys.
 */
package unnamed;

public interface KeyValueStore {
    String getKey();

    int getInt(String key, int defaultValue);

    String resolve(String key, String defaultValue);

    boolean isReady();
}
