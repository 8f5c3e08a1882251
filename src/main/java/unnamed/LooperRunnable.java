/*
 * Runnable wrapper that ThreadManager posts to a handler around a TimedTaskRunner. Because
 * beforeTask is fixed to null, run always skips the rerouting branch and runs task directly on the
 * handler's thread. That branch runs beforeTask on the main or given looper and then posts task to
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

final class LooperRunnable implements Runnable {
    final Handler handler;
    final Looper looper;
    final Runnable beforeTask = null;
    final Runnable task;
    final boolean preferCurrentLooper = false;

    LooperRunnable(Looper looper, Handler handler, Runnable task) {
        this.looper = looper;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        if (beforeTask != null) {
            if (preferCurrentLooper || looper == ThreadManager.mainHandler.getLooper()) {
                ThreadManager.mainHandler.post(new Runnable() {
                    public final void run() {
                        beforeTask.run();
                        handler.post(task);
                    }
                });
                return;
            }
            new Handler(looper).post(new Runnable() {
                public final void run() {
                    beforeTask.run();
                    handler.post(task);
                }
            });
            return;
        }
        task.run();
    }
}
