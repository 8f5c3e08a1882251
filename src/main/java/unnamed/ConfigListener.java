/*
 * Called with a config id and whether the notice comes from cache.
 */
package unnamed;

public interface ConfigListener {

    void onConfigChanged(int id, boolean fromCache);
}
