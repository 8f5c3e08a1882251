package unnamed;

import android.util.Log;

import com.zennemex.main.utils.Logger2;

/** The SDK's log: by level (0 debug, 1 info, 2 error), or by source and Log priority. */
public final class AdLogger {

    private AdLogger() {
    }

    public static void log(int level, String tag, String msg) {
        log(level, level == 2 ? Log.ERROR : level == 1 ? Log.INFO : Log.DEBUG, tag, msg);
    }

    public static void log(int source, int priority, String tag, String msg) {
        if (priority >= Log.ERROR || Logger2.isEnabled()) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
