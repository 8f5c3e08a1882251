/*
 * Adapts a game's NtpListener to the ServerTimeCallback interface. A static map gives each
 * listener exactly one wrapper: wrap creates and stores the wrapper on first use, and lookup
 * returns it without creating one. onTimeSynced passes the time on unchanged.
 */
package unnamed;

import java.util.HashMap;

/** Hands the server clock's callback on to a game's NtpListener; one wrapper per listener. */
public class NtpListenerWrapper implements ServerTimeCallback {
    private static final HashMap<NtpListener, NtpListenerWrapper> wrappers = new HashMap<>();
    private final NtpListener listener;

    private NtpListenerWrapper(NtpListener listener) {
        this.listener = listener;
    }

    public static synchronized NtpListenerWrapper wrap(NtpListener listener) {
        NtpListenerWrapper wrapper = wrappers.get(listener);
        if (wrapper == null) {
            wrapper = new NtpListenerWrapper(listener);
            wrappers.put(listener, wrapper);
        }
        return wrapper;
    }

    /**
     * Returns null when wrap has never been called for this listener.
     */
    public static synchronized NtpListenerWrapper lookup(NtpListener listener) {
        return wrappers.get(listener);
    }

    @Override
    public void onTimeSynced(long serverTime) {
        listener.onSynced(serverTime);
    }
}
