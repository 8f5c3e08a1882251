package unnamed;

/**
 * Runs tasks on ThreadManager's work thread.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    public static void execute(Runnable runnable) {
        ThreadManager.post(1, runnable);
    }
}
