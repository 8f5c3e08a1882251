package unnamed;

/**
 * Runs tasks on the main thread, through ThreadManager.
 */
public final class UiThread {

    private UiThread() {
    }

    public static void post(Runnable runnable) {
        ThreadManager.post(2, runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        ThreadManager.postDelayed(2, runnable, delay);
    }
}
