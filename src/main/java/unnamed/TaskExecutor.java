/*
 * Runs tasks on one shared cached thread pool, which makes threads as they are needed and reuses
 * idle ones; ThreadCallback declares hooks for thread creation and uncaught exceptions.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public interface ThreadCallback {
        void onUncaughtException(Runnable runnable, Throwable throwable);

        void onThreadCreated(Thread thread, Runnable runnable);
    }

    public static void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
