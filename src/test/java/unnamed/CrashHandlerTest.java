/*
 * Checks how InitUtils.initAll installs CrashHandler and how the handler behaves. On an uncaught
 * exception, the handler must pass the throwable to the previous default handler and run
 * CrashHandler.processEnd. It must then put the previous handler back as default, and write a
 * report file under the external cache directory only when debug logging is on. setUp puts in a
 * recording previous handler and a processEnd that only sets a flag. tearDown restores both and
 * switches logging off again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zennemex.main.utils.Logger2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Throwable[] handedOn = new Throwable[1];
    private final Thread.UncaughtExceptionHandler previous = (t, e) -> handedOn[0] = e;
    private Thread.UncaughtExceptionHandler original;
    private Runnable originalEnd;
    private boolean ended;

    @Before
    public void setUp() {
        original = Thread.getDefaultUncaughtExceptionHandler();
        originalEnd = CrashHandler.processEnd;
        // The process-ending action is replaced by a flag, so handling a crash neither ends the
        // test run nor goes unnoticed.
        CrashHandler.processEnd = () -> ended = true;
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        CrashHandler.processEnd = originalEnd;
        Logger2.setEnabled(false);
        Logger2.setDebugEnabled(false);
    }

    private File[] reports() {
        File[] files = new File(app.getExternalCacheDir(), CrashHandler.CRASH_DIR_NAME).listFiles();
        // A missing crash directory makes listFiles return null, which counts as no reports.
        return files == null ? new File[0] : files;
    }

    private void crash(RuntimeException boom) {
        InitUtils.initAll(app);
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CrashHandler);
        installed.uncaughtException(Thread.currentThread(), boom);
    }

    @Test
    public void uncaughtExceptionWritesReportInDebugAndHandsOn() {
        Logger2.setEnabled(true);
        Logger2.setDebugEnabled(true);
        RuntimeException boom = new RuntimeException("boom");
        long before = System.currentTimeMillis();

        crash(boom);

        assertSame(boom, handedOn[0]);
        assertTrue(ended);
        // Once the crash is handled, the default handler is the previous one again.
        assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
        File[] reports = reports();
        assertEquals(1, reports.length);
        // Named by the crash time; its hidden prefix and extension are "" here. Its content stays empty
        // here: the hidden line-separator property name is "", which System.getProperty refuses.
        long time = Long.parseLong(reports[0].getName());
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    @Test
    public void outsideDebugNoReportButStillHandsOn() {
        Logger2.setEnabled(true);
        RuntimeException boom = new RuntimeException("boom");

        crash(boom);

        assertSame(boom, handedOn[0]);
        assertTrue(ended);
        // Logging is on but debug logging is off, so no report is written, yet the exception is
        // still handed on and processEnd still runs.
        assertEquals(0, reports().length);
    }

    @Test
    public void notInstalledWhenLoggingOffAndNotDebuggable() {
        // The test application is not debuggable and logging is off, so initAll leaves the
        // previous handler in place.
        assertFalse(InitUtils.isDebuggable(app));

        InitUtils.initAll(app);

        assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
    }
}
