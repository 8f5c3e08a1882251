package unnamed;

/**
 * Runs delayed tasks on ThreadManager's work thread.
 */
public final class TaskScheduler {

    private TaskScheduler() {
    }

    public static void postDelayed(Runnable runnable, long delay) {
        ThreadManager.postDelayed(1, runnable, delay);
    }
}
