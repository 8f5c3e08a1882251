package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler of one of ThreadManager's threads.
 */
final class ThreadHandler extends Handler {

    ThreadHandler(String name, Looper looper) {
        super(looper);
    }
}
