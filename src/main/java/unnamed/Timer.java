package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/** Counts running time from its creation, in the given unit (ms when none); pause() stops it. */
public class Timer {
    private final TimeUnit unit;
    private long startedAt = SystemClock.elapsedRealtime();
    private long elapsedMs;
    private boolean paused;

    public Timer(TimeUnit unit) {
        this.unit = unit == null ? TimeUnit.MILLISECONDS : unit;
    }

    public synchronized void pause() {
        if (!paused) {
            elapsedMs += SystemClock.elapsedRealtime() - startedAt;
            paused = true;
        }
    }

    public synchronized long getElapsed() {
        long ms = elapsedMs + (paused ? 0 : SystemClock.elapsedRealtime() - startedAt);
        return unit.convert(ms, TimeUnit.MILLISECONDS);
    }
}
