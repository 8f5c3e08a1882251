/*
 * Callbacks register in a list; start schedules a tick one interval later, and each tick runs the
 * eligible callbacks and, if still running, schedules the next one.
 */
package com.zennemex.main.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// Every interval on the main thread, runs the check of each callback that is eligible.
public class VisibilityTicker {

    public interface Callback {
        void onVisibilityCheck();

        boolean isImpressionEligible();
    }

    /**
     * Bound to the main looper, so ticks run on the main thread whoever calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickTask = this::tick;
    private final List<Callback> callbacks = new ArrayList<>();
    private final long intervalMs;
    private boolean running;

    public VisibilityTicker(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void start() {
        // A second start while running would post a second chain of ticks; returning early keeps
        // just one.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tickTask, intervalMs);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tickTask);
    }

    private void tick() {
        // Iterating over a copy lets a callback add or remove callbacks during its own check.
        for (Callback callback : new ArrayList<>(callbacks)) {
            if (callback.isImpressionEligible()) {
                callback.onVisibilityCheck();
            }
        }
        if (running) {
            handler.postDelayed(tickTask, intervalMs);
        }
    }
}
