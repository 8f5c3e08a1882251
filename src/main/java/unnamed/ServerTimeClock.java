/*
 * Keeps a clock anchored to a server-supplied time. Once a positive server time arrives, readings
 * add the monotonic time elapsed since then; before that they fall back to device time. init must
 * run first, since it sets the preference store and records the first-launch time once. Listeners
 * added before sync are queued and notified on sync; later ones are called at once.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.zennemex.main.config.StringLookup;
import com.zennemex.main.utils.Logger2;
import com.zennemex.main.utils.PreferenceStore;
import com.zennemex.main.utils.PreferenceStores;

import java.util.ArrayList;
import java.util.Date;

public class ServerTimeClock implements Runnable {

    private Context appContext;
    private static final String serverTimeKey = StringLookup.lookup("");
    /**
     * Volatile, so that threads reading the clock see the flag set by the background
     * applyServerTime.
     */
    private volatile boolean synced;

    private ArrayList<ServerTimeCallback> callbacks = new ArrayList<>();
    private long serverTimeBase;
    private long elapsedBase;
    private PreferenceStore prefs;
    private static final String firstLaunchKey = StringLookup.lookup("");
    public static ServerTimeClock INSTANCE = new ServerTimeClock();

    private void recordInitialTime() {
        if (prefs.getLong(firstLaunchKey, 0) == 0)
            prefs.putLong(firstLaunchKey, System.currentTimeMillis());
    }

    private synchronized void notifyCallbacks() {
        for (ServerTimeCallback cb : callbacks) {
            cb.onTimeSynced(getNetworkTime());
        }
    }

    private void applyServerTime(long serverTimeMs) {
        // Zero or negative times are ignored and leave the clock unsynced.
        if (serverTimeMs <= 0)
            return;
        storeServerTime(serverTimeMs);
        serverTimeBase = serverTimeMs;
        // elapsedRealtime is monotonic, so wall-clock changes after sync do not shift
        // getNetworkTime. Example: base 1,000,000 synced at elapsed 5,000 reads 1,003,000 at
        // elapsed 8,000.
        elapsedBase = SystemClock.elapsedRealtime();
        synced = true;

        notifyCallbacks();

        if (Logger2.isEnabled())
            Logger2.logValue(StringLookup.lookup(""), StringLookup.lookup(""),
                    new Date(serverTimeMs).toString(),
                    StringLookup.lookup("") + serverTimeMs);
    }

    public void storeServerTime(long time) {
        // 仅在尚未写入时保存
        if (prefs.getLong(serverTimeKey, 0) == 0) {
            prefs.putLong(serverTimeKey, time);
        }
    }

    public synchronized void removeListener(ServerTimeCallback cb) {
        callbacks.remove(cb);
    }

    public boolean isSynced() {
        return synced;
    }

    public long getNetworkTime() {
        if (!synced)
            return System.currentTimeMillis();
        return serverTimeBase + (SystemClock.elapsedRealtime() - elapsedBase);
    }

    public void setServerTimeAsync(long time) {
        ThreadRunner.runAsync(() -> {
            applyServerTime(time);
        });
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        prefs = PreferenceStores.getDefault(context);
        recordInitialTime();
    }

    public synchronized void addListener(ServerTimeCallback cb) {
        if (synced) {
            cb.onTimeSynced(getNetworkTime());
        } else if (!callbacks.contains(cb))
            callbacks.add(cb);
    }

    @Override
    public void run() {
        // Running this object only flushes ConfigResponseHandler's pending work and leaves the
        // clock untouched.
        ConfigResponseHandler.INSTANCE.flushPending();
    }

}
