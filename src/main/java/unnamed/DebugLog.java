/*
 * Sends debug and info messages to Logger2 under the tag "DebugLog".
 */
package unnamed;

import com.zennemex.main.utils.Logger2;

public final class DebugLog {
    private static final String TAG = DebugLog.class.getSimpleName();

    public static void log(String message) {
        Logger2.debug(TAG, message);
    }

    public static void info(String message) {
        Logger2.info(TAG, message);
    }
}
