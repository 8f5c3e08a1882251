/*
 * Checks ThreadManager's handling of a task posted with post(2, …), which runs when the main
 * looper is idled. An exception thrown by the task must reach the registered error listeners.
 * While the task runs, something must be scheduled on the watchdog handler's looper, and nothing
 * may remain scheduled once the task has finished.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QueriesThreadManagerTest {

    @Test
    public void failingTaskReachesErrorListeners() {
        Throwable[] seen = new Throwable[1];
        ThreadManager.addErrorListener(t -> seen[0] = t);
        RuntimeException boom = new RuntimeException("boom");

        ThreadManager.post(2, () -> {
            throw boom;
        });
        // The task runs here, and its exception must be passed to the listener instead of escaping
        // idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(boom, seen[0]);
    }

    @Test
    public void watchdogArmedWhileTaskRuns() {
        Duration[] armed = new Duration[1];
        // Read from inside the task, the only time the watchdog is expected to be armed.
        ThreadManager.post(2, () -> armed[0] =
                shadowOf(ThreadManager.watchdogHandler.getLooper()).getNextScheduledTaskTime());
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals(Duration.ZERO, armed[0]);
        // Robolectric gives Duration.ZERO when nothing is scheduled, so the watchdog must be
        // disarmed after the task.
        assertEquals(Duration.ZERO,
                shadowOf(ThreadManager.watchdogHandler.getLooper()).getNextScheduledTaskTime());
    }
}
