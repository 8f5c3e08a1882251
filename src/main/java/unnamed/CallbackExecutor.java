/*
 * Runs callbacks on the main thread by posting them to one shared main-looper Handler, in post
 * order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class CallbackExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
