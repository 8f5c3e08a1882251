package unnamed;

import com.zennemex.main.strings.StringDecoder;
import com.zennemex.main.utils.Logger2;

public class LogUtils {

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
}
