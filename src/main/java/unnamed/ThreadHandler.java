package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * A Handler that carries the name of the thread it serves.
 */
final class ThreadHandler extends Handler {
    final String name;

    ThreadHandler(String name, Looper looper) {
        super(looper);
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
