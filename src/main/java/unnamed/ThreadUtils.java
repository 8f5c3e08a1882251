/*
 * Hands runnables to TaskExecutor's shared cached pool, so they run off the caller's thread.
 */
package unnamed;

public final class ThreadUtils {
    public static void execute(Runnable runnable) {
        TaskExecutor.execute(runnable);
    }
}
