/*
 * Captures uncaught exceptions for the app process. install makes this object the default handler
 * and remembers the previous one, and each crash goes through recordException, which fills one
 * shared Properties map with package, build, storage and memory details plus the stack trace. In
 * debug builds writeReportFile saves that map as key=value lines under a cache subdirectory;
 * otherwise the throwable goes to Crashlytics. uncaughtException then restores the previous
 * handler, waits three seconds, hands the crash to that handler and kills the process. install
 * must run before any crash, because the context it stores is used by every later step.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.zennemex.main.analytic.AnalyticsStringDecoder;
import com.zennemex.main.utils.DeviceIds;
import com.zennemex.main.utils.Logger2;
import com.zennemex.main.utils.PackageUtils;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String LOG_TAG = AnalyticsStringDecoder.decode("");
    public static final String CRASH_DIR_NAME = AnalyticsStringDecoder.decode("");
    private static final String KEY_VERSION_NAME = AnalyticsStringDecoder.decode("");
    private static final String KEY_VERSION_CODE = AnalyticsStringDecoder.decode("");
    private static final String KEY_PACKAGE_NAME = AnalyticsStringDecoder.decode("");
    private static final String KEY_FILES_DIR = AnalyticsStringDecoder.decode("");
    private static final String KEY_MODEL = AnalyticsStringDecoder.decode("");
    private static final String KEY_OS_VERSION = AnalyticsStringDecoder.decode("");
    private static final String KEY_BOARD = AnalyticsStringDecoder.decode("");
    private static final String KEY_BRAND = AnalyticsStringDecoder.decode("");
    private static final String KEY_DEVICE = AnalyticsStringDecoder.decode("");
    private static final String KEY_DISPLAY = AnalyticsStringDecoder.decode("");
    private static final String KEY_FINGERPRINT = AnalyticsStringDecoder.decode("");
    private static final String KEY_HOST = AnalyticsStringDecoder.decode("");
    private static final String KEY_BUILD_ID = AnalyticsStringDecoder.decode("");
    private static final String KEY_MODEL_NAME = AnalyticsStringDecoder.decode("");
    private static final String KEY_PRODUCT = AnalyticsStringDecoder.decode("");
    private static final String KEY_TAGS = AnalyticsStringDecoder.decode("");
    private static final String KEY_BUILD_TIME = AnalyticsStringDecoder.decode("");
    private static final String KEY_BUILD_TYPE = AnalyticsStringDecoder.decode("");
    private static final String KEY_USER = AnalyticsStringDecoder.decode("");
    private static final String KEY_TOTAL_STORAGE = AnalyticsStringDecoder.decode("");
    private static final String KEY_AVAILABLE_STORAGE = AnalyticsStringDecoder.decode(
            "");
    private static final String KEY_CUSTOM_PARAMS = AnalyticsStringDecoder.decode("");
    private static final String KEY_STACK_TRACE = AnalyticsStringDecoder.decode("");
    private static final String KEY_DENSITY = AnalyticsStringDecoder.decode("");
    private static final String KEY_MAX_MEMORY = AnalyticsStringDecoder.decode("");
    private static final String KEY_APP_DETAILS, KEY_APP_ID;
    static final String KEY_SESSION_ID;
    static final String SESSION_MARKER;
    static final String FILE_EXTENSION;

    /**
     * Created lazily by getInstance, so every caller shares the handler state held in the fields
     * below.
     */
    private static CrashHandler instance;
    private Context context;
    /**
     * The default handler in place before install; it is restored and then called on a crash.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Keys are reused on each recordException call, so the map holds the values of the latest
     * recorded throwable.
     */
    private Properties properties =new Properties();
    private Map<String, String> customParams = new HashMap<>();
    /**
     * Filled on the first getCrashDir call and reused afterwards.
     */
    private String crashDirPath =null;
    /**
     * Not final, so code in this package can replace what ends uncaughtException; by default it
     * kills the process, and exits with status 10 if the kill returns.
     */
    static Runnable processEnd = () -> {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    };

    /**
     * Writes one line per entry as key, decoded separator, value and newline, in HashMap iteration
     * order; an empty map yields an empty string.
     */
    private String formatCustomParams() {
        StringBuilder builder = new StringBuilder();
        for (String key : customParams.keySet()) {
            String value = customParams.get(key);
            builder.append(key);
            builder.append(AnalyticsStringDecoder.decode(""));
            builder.append(value);
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Later uncaught exceptions then reach the prior handler instead of coming back into this one.
     */
    private void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    /**
     * Properties is a Hashtable and rejects null values, so a null from any source throws; the
     * catch logs it and every key after that point stays unset.
     */
    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            if(pi != null) {
                // versionName can be null, in which case a decoded default value is stored.
                properties.put(KEY_VERSION_NAME, pi.versionName != null ? pi.versionName : AnalyticsStringDecoder.decode(""));
                properties.put(KEY_VERSION_CODE, "" + pi.versionCode);
            } else {
                properties.put(KEY_PACKAGE_NAME, AnalyticsStringDecoder.decode(""));
            }

            properties.put(KEY_PACKAGE_NAME, ctx.getPackageName());
            properties.put(KEY_MODEL, Build.MODEL);
            properties.put(KEY_OS_VERSION, Build.VERSION.RELEASE);

            properties.put(KEY_BOARD, Build.BOARD);
            properties.put(KEY_BRAND, Build.BRAND);
            properties.put(KEY_DEVICE, Build.DEVICE);
            properties.put(KEY_DISPLAY, Build.DISPLAY);
            properties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            properties.put(KEY_HOST, Build.HOST);
            properties.put(KEY_BUILD_ID, Build.ID);
            properties.put(KEY_MODEL_NAME, Build.MODEL);
            properties.put(KEY_PRODUCT, Build.PRODUCT);
            properties.put(KEY_TAGS, Build.TAGS);
            // Numeric values are turned into strings by concatenating them with "".
            properties.put(KEY_BUILD_TIME, "" + Build.TIME);
            properties.put(KEY_BUILD_TYPE, Build.TYPE);
            properties.put(KEY_USER, Build.USER);
            properties.put(KEY_TOTAL_STORAGE, "" + getTotalStorage());
            properties.put(KEY_AVAILABLE_STORAGE, "" + getAvailableStorage());
            properties.put(KEY_APP_DETAILS, PackageUtils.getSignature(ctx, ctx.getPackageName()));
            properties.put(KEY_APP_ID, DeviceIds.getAppId(ctx));
            properties.put(KEY_FILES_DIR, ctx.getFilesDir().getAbsolutePath());
            properties.put(KEY_DENSITY, String.valueOf(ctx.getResources().getDisplayMetrics().density));
            // Converts bytes to megabytes by integer division, for example 268435456 / 1024 / 1024
            // = 256, and then appends a decoded suffix.
            properties.put(KEY_MAX_MEMORY, (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024) + AnalyticsStringDecoder.decode(""));
        } catch (Exception e) {
            Log.e(LOG_TAG, AnalyticsStringDecoder.decode(""), e);
        }
    }

    /**
     * Uses the external cache directory, or the internal one when getExternalCacheDir returns
     * null. The path ends with a separator, so writeReportFile appends the file name directly.
     * This needs the context set by install.
     */
    private String getCrashDir() {
        if (crashDirPath == null) {
            File cacheDir = context.getExternalCacheDir();
            crashDirPath = (cacheDir != null ? cacheDir : context.getCacheDir()) + File.separator + CRASH_DIR_NAME + File.separator;
            File dir = new File(crashDirPath);
            if (!dir.exists()) dir.mkdirs();
        }
        return crashDirPath;
    }

    /**
     * Writes a decoded header and the current date, then each entry as key=value without escaping,
     * in Hashtable iteration order. It only flushes, so the caller still owns and closes the
     * stream. A null map writes nothing.
     */
    private synchronized void storeProperties(OutputStream out, Properties props) throws IOException {
        if(props == null) return;
        // The system property name comes from the decoder; if that property is unset, "\n" is
        // used.
        String lineSeparator = System.getProperty(AnalyticsStringDecoder.decode(""));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }

        StringBuilder builder = new StringBuilder(200);
        OutputStreamWriter writer = new OutputStreamWriter(out);
        writer.write(AnalyticsStringDecoder.decode(""));
        writer.write(new Date().toString());
        writer.write(lineSeparator);
        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            builder.append(entry.getKey().toString());
            builder.append('=');
            builder.append(entry.getValue().toString());
            builder.append(lineSeparator);
            writer.write(builder.toString());
            builder.setLength(0); // reset, re-use
        }
        writer.flush();
    }

    /**
     * size is a long, so the product is computed in long: 4096-byte blocks times 1,000,000 free
     * blocks gives 4,096,000,000 bytes, which is above the int maximum.
     */
    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long size = statFs.getBlockSize();
        return statFs.getAvailableBlocks() * size;
    }


    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Same calculation as getAvailableStorage, but counts every block of the data partition.
     */
    public static long getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long size = statFs.getBlockSize();
        return statFs.getBlockCount() * size;
    }

    /**
     * Builds the name from the crash directory, an optional session marker, a decoded prefix, the
     * current milliseconds and the extension. It returns that path, or null if any step throws. It
     * must run after recordException has stored the stack trace; otherwise getProperty returns
     * null, replaceAll throws and null is returned.
     */
    private String writeReportFile() {
        try {
            Log.d(LOG_TAG, AnalyticsStringDecoder.decode(""));
            long timestamp = System.currentTimeMillis();

            // The session marker goes into the file name only when the map already has a value
            // under KEY_SESSION_ID.
            boolean hasSession = properties.getProperty(KEY_SESSION_ID) != null;

            String dirPath = getCrashDir();

            final String crashPath = new StringBuilder().append(dirPath)
                    .append(hasSession ? SESSION_MARKER : "")
                    .append(AnalyticsStringDecoder.decode(""))
                    .append(timestamp)
                    .append(FILE_EXTENSION)
                    .toString();

            File file = new File(crashPath);
            // The file is opened in append mode, so a second report that gets the same millisecond
            // name is added to the file rather than replacing it.
            FileOutputStream trace = new FileOutputStream(file, true);
            Log.i(LOG_TAG, crashPath);

            // Replaces matches of a decoded regular expression in the trace with newlines and
            // stores the result back before the map is written.
            final String stackTrace = properties.getProperty(KEY_STACK_TRACE).replaceAll(AnalyticsStringDecoder.decode(""), "\n");
            properties.setProperty(KEY_STACK_TRACE, stackTrace);
            storeProperties(trace, properties);

            trace.flush();
            trace.close();
            return crashPath;
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Reads the prior default handler before replacing it. Keeping the application context means
     * the handler holds no shorter-lived context.
     */
    public void install(Context ctx) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        context = ctx.getApplicationContext();
    }

    /**
     * Fills the shared map for one throwable without ending the process. A null argument is
     * replaced by a new Exception with a decoded message, so later steps still have a stack trace.
     */
    void recordException(Throwable ex) {
        Throwable throwable = ex == null ? new Exception(AnalyticsStringDecoder.decode("")) : ex;

        // send to Crashlytics
        if (!Logger2.isDebug()) try {
            Crashlytics.logException(throwable);
        } catch (Error err) {
        }

        collectDeviceInfo(context);
        properties.put(KEY_CUSTOM_PARAMS, formatCustomParams());

        StringWriter trace = new StringWriter();
        PrintWriter writer = new PrintWriter(trace);
        // If getMessage is null, PrintWriter.append writes "null". The message comes first,
        // followed by the printStackTrace output.
        writer.append(throwable.getMessage());

        throwable.printStackTrace(writer);
        String stack = trace.toString();

        properties.put(KEY_STACK_TRACE, stack);
        writer.close();

        // The report file is written only in debug builds, and the path it returns, which may be
        // null, is logged.
        if (Logger2.isDebug()) {
            String crashPath = writeReportFile();
            Log.i(LOG_TAG, crashPath);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger2.log(LOG_TAG, AnalyticsStringDecoder.decode(""));
        try {
            restoreDefaultHandler();
            recordException(ex);
        } catch (Exception e) {
            // Ignore
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence app = info.loadLabel(context.getPackageManager());
            Log.e(LOG_TAG, app + AnalyticsStringDecoder.decode("") + ex.getMessage(), ex);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, AnalyticsStringDecoder.decode(""), e);
        } finally {
            try {
                // Pauses for three seconds before the prior handler is called and the process
                // ends; an interrupt is logged and cuts the wait short.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(LOG_TAG, AnalyticsStringDecoder.decode(""), e);
            }

            // Comparing with this matters because a second install call would store this object as
            // the prior handler, and calling it would recurse.
            if (defaultHandler != null && defaultHandler != this) {
                defaultHandler.uncaughtException(thread, ex);
            }
            Log.i(LOG_TAG, AnalyticsStringDecoder.decode("") + android.os.Process.myPid());
            // Runs whether or not the prior handler returns.
            processEnd.run();
        }
    }

    static {
        AnalyticsStringDecoder.decode("");
        KEY_APP_DETAILS = AnalyticsStringDecoder.decode("");
        KEY_APP_ID = AnalyticsStringDecoder.decode("");
        KEY_SESSION_ID = AnalyticsStringDecoder.decode("");
        SESSION_MARKER = AnalyticsStringDecoder.decode("");
        FILE_EXTENSION = AnalyticsStringDecoder.decode("");
    }
}
