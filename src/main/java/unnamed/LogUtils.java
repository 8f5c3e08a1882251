/*
 * Varargs logging helpers that join their pieces and log under one fixed tag, but only when
 * logging is enabled. The i, d and e methods skip that check and pass their tag and message
 * straight through.
 */
package unnamed;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.Logger2;

public class LogUtils {

    /**
     * Joining happens only when logging is enabled, so a disabled logger builds no string.
     */
    public static void logVerbose(String... text) {
        if (Logger2.isEnabled()) {
            Logger2.verbose(StringDecoder.decode(""),
                    join(text).toString());
        }
    }


    public static void logDebug(String... text) {
        if (Logger2.isEnabled()) {
            Logger2.debug(StringDecoder.decode(""),
                    join(text).toString());
        }
    }

    /**
     * Pieces are concatenated with no separator, and a null piece appends "null". Called with no
     * arguments, it yields an empty string.
     */
    private static StringBuilder join(String... text) {
        StringBuilder sb = new StringBuilder();
        for (String s : text) {
            sb.append(s);
        }
        return sb;
    }

    public static void logWarning(String... text) {
        if (Logger2.isEnabled()) {
            Logger2.warning(StringDecoder.decode(""),
                    join(text).toString());
        }
    }

    public static void logError(String... text) {
        if (Logger2.isEnabled()) {
            Logger2.error(StringDecoder.decode(""),
                    join(text).toString());
        }
    }

    /**
     * Unlike the varargs methods, these log even when Logger2 is disabled, subject to whatever
     * Logger2 itself does.
     */
    public static void i(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void d(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger2.error(tag, msg);
    }
}
