/*
 * Collects config ids in a locked list and notifies the listeners for each id from a background
 * task.
 */
package unnamed;

import java.util.ArrayList;

/** Config ids whose listeners are due to hear their config; delivered off the main thread. */
public class ConfigResponseHandler {
    public static final ConfigResponseHandler INSTANCE = new ConfigResponseHandler();
    private final ArrayList<Integer> pending = new ArrayList<>();

    public void reportCodeAsync(final int code) {
        // Each report adds its code and then flushes. If two tasks race, one flush may deliver
        // both codes and the other deliver none.
        ThreadRunner.runAsync(() -> {
            synchronized (pending) {
                pending.add(code);
            }
            flushPending();
        });
    }

    public void flushPending() {
        ArrayList<Integer> codes;
        // Copy and clear under the lock, so the listeners run outside it and a code added
        // meanwhile waits for the next flush.
        synchronized (pending) {
            codes = new ArrayList<>(pending);
            pending.clear();
        }
        for (Integer code : codes) {
            RemoteConfigManager.getInstance().notifyListeners(code, true);
        }
    }
}
