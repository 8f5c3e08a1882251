package unnamed;

import android.os.Looper;
import android.util.Log;

/** Guards of the Bigo video player's controller. */
public final class PlayerGuards {
    private PlayerGuards() {
    }

    public static final class Guard {
        private Guard() {
        }

        /** The player belongs to the main thread: warns when called from another. */
        public static void check() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Log.w("PlayerGuards", "player used off the main thread");
            }
        }
    }
}
