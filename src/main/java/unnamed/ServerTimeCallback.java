/*
 * Receives a server time value; NtpListenerWrapper implements it to reach a game's listener.
 */
package unnamed;

public interface ServerTimeCallback {

    void onTimeSynced(long serverTime);
}
