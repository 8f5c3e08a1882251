package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zennemex.main.strings.StringDecoder;
import com.zennemex.main.utils.ConfigStore;

import org.json.JSONObject;

public class Analytics {
    public static Analytics     instance;
    private       boolean       enabled = true;
    private       Context       context;
    private       RewardCounter settings;

    private Analytics(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        ContextHolder.init(context);
        settings = RewardCounter.getInstance(appContext);
    }

    private synchronized static Analytics createInstance(@NonNull Context context) {
        Analytics instance = Analytics.instance;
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

    public static JSONObject getDeviceInfo(@NonNull Context context) {
        return ConfigStore.getDeviceInfo(context);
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
