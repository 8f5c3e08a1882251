/*
 * Runs Runnables on one of four lazily created Handlers chosen by an integer type: 0 background
 * thread, 1 work thread, 3 normal thread, and any other value the main looper. postInternal wraps
 * each task in a TimedTaskRunner, which adds a 30-second watchdog and error reporting, then in a
 * LooperRunnable, records it in pendingTasks under the caller's runnable, and posts it with the
 * requested delay. remove looks up that record to cancel the posted wrapper, and TimedTaskRunner
 * drops the record as the task starts. Errors thrown by tasks go to errorListeners unless
 * rethrowErrors is set.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for threading tasks.
 */
public final class ThreadManager {
    /**
     * Each HandlerThread is created on first use by its init method and never replaced, so its
     * null check doubles as an is-started flag.
     */
    private static HandlerThread workThread;
    private static HandlerThread backgroundThread;
    private static HandlerThread normalThread;
    private static ThreadHandler workHandler;
    private static ThreadHandler normalHandler;
    private static ThreadHandler backgroundHandler;
    /**
     * Main-looper handler, created together with watchdogHandler by initMainHandler, which
     * postInternal calls before any other handler is chosen.
     */
    static ThreadHandler mainHandler;
    /**
     * Handler on its own thread, used by TimedTaskRunner to schedule its 30-second overrun
     * warning.
     */
    static ThreadHandler watchdogHandler;
    /**
     * Tasks waiting to run, keyed by the runnable that was posted.
     */
    static final WeakHashMap<Object, TaskEntry> pendingTasks = new WeakHashMap<>();
    /**
     * When true, TimedTaskRunner lets a task's exception propagate instead of logging it and
     * notifying errorListeners.
     */
    static boolean rethrowErrors = false;
    /**
     * Stays null until the first addErrorListener call, which TimedTaskRunner checks before
     * iterating.
     */
    public static List<ErrorListener> errorListeners;

    static {
        new ThreadPoolExecutor(5, 5, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        sg.bigo.ads.b.q.r6.TH98();
    }

    private static synchronized void initWorkThread() {
        if (workThread == null) {
            workThread = new HandlerThread("UlinkWorkHandler", 5);
            workThread.start();
            workHandler = new ThreadHandler("UlinkWorkHandler", workThread.getLooper());
        }
    }

    /**
     * Creates the main-looper handler and starts the watchdog thread in one step, so
     * watchdogHandler is non-null whenever mainHandler is.
     */
    private static synchronized void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new ThreadHandler("UlinkBackgroundHandler.MainThreadHandler + 38", Looper.getMainLooper());
            HandlerThread watchdogThread = new HandlerThread("UlinkWatchdogHandler");
            watchdogThread.start();
            watchdogHandler = new ThreadHandler("UlinkWatchdogHandler", watchdogThread.getLooper());
        }
    }

    private static synchronized void initNormalThread() {
        if (normalThread == null) {
            normalThread = new HandlerThread("sUlinkNormalHandler", Process.THREAD_PRIORITY_DEFAULT);
            normalThread.start();
            normalHandler = new ThreadHandler("sUlinkNormalHandler", normalThread.getLooper());
        }
    }

    private static synchronized void initBackgroundThread() {
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("UlinkBackgroundHandler", Process.THREAD_PRIORITY_BACKGROUND);
            backgroundThread.start();
            backgroundHandler = new ThreadHandler("UlinkBackgroundHandler", backgroundThread.getLooper());
        }
    }

    /**
     * Holds the class lock, so lazy thread start and map update are serialized; a null runnable is
     * ignored. Example: post(3, r) starts normalThread on first use and posts to normalHandler,
     * while post(7, r) falls to the default branch and runs r on the main looper.
     */
    private static synchronized void postInternal(int type, Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }

        if (mainHandler == null) {
            initMainHandler();
        }

        Handler parentHandler;
        switch (type) {
            case 0: // background
                if (backgroundThread == null) {
                    initBackgroundThread();
                }
                parentHandler = backgroundHandler;
                break;
            case 1: // work
                if (workThread == null) {
                    initWorkThread();
                }
                parentHandler = workHandler;
                break;
            case 3: // normal
                if (normalThread == null) {
                    initNormalThread();
                }
                parentHandler = normalHandler;
                break;
            default:
                parentHandler = mainHandler;
                break;
        }

        if (parentHandler == null) return;

        // The posting thread's looper, or the main looper if the caller has none, is stored in
        // both wrappers as the target for follow-up callbacks.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = mainHandler.getLooper();
        }

        // Nesting order matters: the handler runs LooperRunnable, which runs TimedTaskRunner,
        // which runs the caller's task with watchdog and error handling.
        Runnable timedTaskRunner = new TimedTaskRunner(runnable, looper);
        Runnable looperRunnable = new LooperRunnable(looper, parentHandler, timedTaskRunner);
        // Keyed by the caller's runnable but holding the posted wrapper, since removeCallbacks
        // needs the exact object that was posted; posting the same runnable twice replaces the
        // earlier entry.
        synchronized (pendingTasks) {
            pendingTasks.put(runnable, new TaskEntry(looperRunnable, type));
        }

        parentHandler.postDelayed(looperRunnable, delay);
    }

    /**
     * Runs inline when already on the main thread, so no watchdog or error wrapping applies there;
     * otherwise posts with type 2, which takes the main-looper branch.
     */
    public static void runOnMain(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postInternal(2, runnable, 0L);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(int type, Runnable runnable) {
        postInternal(type, runnable, 0);
    }

    public static void postDelayed(int type, Runnable runnable, long delay) {
        postInternal(type, runnable, delay);
    }

    /**
     * Cancels a task that has not started: the entry's type picks the handler its wrapper was
     * posted to, type 1024 instead runs the stored wrapper at once, and other types only drop the
     * entry. Returns quietly for null or unknown runnables, including tasks already started, since
     * TimedTaskRunner removes the entry first.
     */
    public static synchronized void remove(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        TaskEntry entry = pendingTasks.get(runnable);
        if (entry == null) {
            return;
        }

        if (entry.runnable != null) {
            switch (entry.type) {
                case 0: // background
                    if (backgroundHandler != null) {
                        backgroundHandler.removeCallbacks(entry.runnable);
                    }
                    break;
                case 1: // work
                    if (workHandler != null) {
                        workHandler.removeCallbacks(entry.runnable);
                    }
                    break;
                case 3: // normal
                    if (normalHandler != null) {
                        normalHandler.removeCallbacks(entry.runnable);
                    }
                    break;
                case 2: // main
                    if (mainHandler != null) {
                        mainHandler.removeCallbacks(entry.runnable);
                    }
                    break;
                case 1024:
                    entry.runnable.run();
                    break;
            }
            synchronized (pendingTasks) {
                pendingTasks.remove(runnable);
            }
        }
    }

    /**
     * Compares the HandlerThread object with the current thread; false while the work thread does
     * not exist yet.
     */
    public static boolean isWorkThread() {
        return workThread == Thread.currentThread();
    }

    /**
     * Pairs the posted wrapper with the handler type used to post it, so remove can find the right
     * handler.
     */
    static final class TaskEntry {
        final Runnable runnable;
        final Integer type;

        public TaskEntry(Runnable runnable, Integer type) {
            this.runnable = runnable;
            this.type = type;
        }
    }

    /**
     * Listeners are appended and never removed; adding the same listener twice makes it run twice
     * per error.
     */
    public static synchronized void addErrorListener(@NonNull ErrorListener listener) {
        if (errorListeners == null) {
            errorListeners = new ArrayList<>();
        }
        errorListeners.add(listener);
    }

    public interface ErrorListener {
        void onError(Throwable throwable);
    }
}
