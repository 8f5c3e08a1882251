/*
 * Holds one process-wide Analytics object built from the application context and hands out the
 * shared pieces other code reaches through it. initialize must run first, because getInstance only
 * reads the static field and returns null until then. The constructor stores the application
 * context, publishes it to AppContext and fetches the RewardCounter settings. Preferences and the
 * device-info collector are created lazily on first request. The tracker, event tracker and client
 * config are fetched from their own singletons on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.zennemex.main.analytic.AnalyticsTracker;
import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.ConfigStore;

import org.json.JSONObject;

public class Analytics {
    /**
     * Assigned only inside createInstance and never cleared, so once set it stays for the life of
     * the process.
     */
    public static Analytics     instance;
    private       boolean       enabled = true;
    private       Context       context;
    private       RewardCounter settings;
    private       SharedPreferences preferences;
    private       AdInfo2       deviceInfoCollector;

    private Analytics(@NonNull Context context) {
        // Keeping the application context instead of the caller's avoids holding an Activity
        // beyond its lifetime.
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        AppContext.setContext(appContext);
        settings = RewardCounter.getInstance(appContext);
    }

    private synchronized static Analytics createInstance(@NonNull Context context) {
        Analytics instance = Analytics.instance;
        // A second initialize returns the first object and ignores the new context argument.
        return (instance != null) ? instance : (Analytics.instance = new Analytics(context));
    }

    public synchronized static Analytics getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RewardCounter getSettings() {
        return settings;
    }

    public Context getContext() {
        return context;
    }

    public synchronized SharedPreferences getPreferences() {
        // Synchronized lazy creation gives concurrent callers the same private "analytics"
        // preferences object.
        if (preferences == null) {
            preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /** The device and app parameters. */
    public synchronized AdInfo2 getDeviceInfoCollector() {
        // Built once on first request and reused afterwards; synchronized so two threads cannot
        // each create one.
        if (deviceInfoCollector == null) {
            deviceInfoCollector = new DeviceInfoCollector(this);
        }
        return deviceInfoCollector;
    }

    public AnalyticsTracker getStorage() {
        return AnalyticsTracker.getInstance();
    }

    public ReportManager getEventTracker() {
        return ReportManager.getInstance(context);
    }

    public static JSONObject getDeviceInfo(@NonNull Context context) {
        return ConfigStore.getClientConfig(context);
    }

    @NonNull
    public static Analytics initialize(@NonNull Context context) {
        return createInstance(context);
    }

    @NonNull
    public AnalyticsRequest newRequest() {
        return new AnalyticsRequest(this);
    }

    static {
        StringDecoder.decode("");
    }
}
