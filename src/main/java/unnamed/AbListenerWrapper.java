/*
 * Adapts a config-change notice into an AbListener call for one experiment name, which is fixed at
 * wrap time.
 */
package unnamed;

import org.json.JSONObject;

/** Hands a remote config change on to a game's AbListener with the experiment's config. */
public class AbListenerWrapper implements ConfigListener {
    private final AbListener listener;
    private final String expName;

    private AbListenerWrapper(AbListener listener, String expName) {
        this.listener = listener;
        this.expName = expName;
    }

    public static AbListenerWrapper wrap(AbListener listener, String expName) {
        return new AbListenerWrapper(listener, expName);
    }

    @Override
    public void onConfigChanged(int id, boolean fromCache) {
        // A missing cached config is passed on as an empty string, never null. Cached and fresh
        // changes are handled the same way.
        JSONObject config = RemoteConfigManager.getInstance().getCachedJson(id, 0);
        listener.onAbConfig(expName, config == null ? "" : config.toString());
    }
}
