/*
 * Runs one posted task with a watchdog and error capture. Before the task it schedules a runnable
 * on watchdogHandler 30 seconds out that logs a warning through the main handler, and cancels it
 * once the task returns, so only tasks running past 30 seconds produce the log. It drops the
 * task's pendingTasks entry before running, so ThreadManager.remove can no longer cancel it. The
 * only constructor sets onFinished to null, so the final block is skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

final class TimedTaskRunner implements Runnable {
    final Runnable task;
    final Runnable onFinished;
    final boolean preferCurrentLooper;
    final Looper looper;

    TimedTaskRunner(Runnable task, Looper looper) {
        this.task = task;
        this.onFinished = null;
        this.preferCurrentLooper = false;
        this.looper = looper;
    }

    @Override
    public final void run() {
        Runnable watchdogRunnable = null;
        if (ThreadManager.watchdogHandler != null) {
            watchdogRunnable = new Runnable() {
                public final void run() {
                    ThreadManager.mainHandler.post(new Runnable() {
                        public final void run() {
                            AdLogger.log(0, "ThreadManager", "\u8fd9\u91cc\u4f7f\u7528\u4e86ThreadManager.post\u51fd\u6570\u8fd0\u884c\u4e86\u4e00\u4e2a\u8d85\u8fc730s\u7684\u4efb\u52a1");
                        }
                    });
                }
            };
        }

        if (ThreadManager.watchdogHandler != null) {
            ThreadManager.watchdogHandler.postDelayed(watchdogRunnable, 30000L);
        }

        synchronized (ThreadManager.pendingTasks) {
            ThreadManager.pendingTasks.remove(task);
        }
        // With rethrowErrors set, an exception also skips the watchdog cancellation below, so the
        // warning can still fire 30 seconds later.
        if (ThreadManager.rethrowErrors) {
            task.run();
        } else {
            try {
                task.run();
            } catch (Throwable t) {
                // Logged at level 2, against 0 for the overrun warning; the throwable is then
                // passed to each registered listener in order.
                AdLogger.log(2, "ThreadManager",
                        "An error occurred while running a task: \n" + Log.getStackTraceString(t));
                List<ThreadManager.ErrorListener> listeners = ThreadManager.errorListeners;
                if (listeners != null) {
                    for (ThreadManager.ErrorListener errorListener : listeners) {
                        errorListener.onError(t);
                    }
                }
            }
        }

        if (ThreadManager.watchdogHandler != null) {
            ThreadManager.watchdogHandler.removeCallbacks(watchdogRunnable);
        }

        if (onFinished != null) {
            if (preferCurrentLooper || looper == ThreadManager.mainHandler.getLooper()) {
                ThreadManager.mainHandler.post(onFinished);
            } else {
                new Handler(looper).post(onFinished);
            }
        }
    }
}
