package unnamed;

/**
 * Counts the started activities to tell whether the app is in the foreground.
 */
class AppStateMonitor {

    interface Listener {
    }

    private int startedCount;

    synchronized void onActivityStarted() {
        startedCount++;
    }

    synchronized void onActivityStopped() {
        if (startedCount > 0) {
            startedCount--;
        }
    }
}
