/*
 * Forwards a message to AdLogger with the "Callback" tag and a fixed 0.
 */
package unnamed;

public final class CallbackLogger {
    public static void log(String src) {
        AdLogger.log(0, "Callback", src);
    }
}
