package unnamed;

/**
 * Runs tasks on ThreadManager's background thread.
 */
public final class ThreadRunner {

    private ThreadRunner() {
    }

    public static void runAsync(Runnable runnable) {
        ThreadManager.post(0, runnable);
    }
}
