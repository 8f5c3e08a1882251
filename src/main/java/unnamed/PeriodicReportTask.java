/*
 * Scheduled task that flushes pending config-handler work and then calls onDone on each registered
 * callback. scheduleReport registers it under a fixed key, name and tag with an eight-hour
 * interval.
 */
package unnamed;

import android.content.Context;

import com.zennemex.main.config.SdkManager;
import com.zennemex.main.config.StringLookup;
import com.zennemex.main.utils.PreferenceStore;

import java.util.ArrayList;

public class PeriodicReportTask extends ScheduledTask {
    private static final String reportTaskName = StringLookup.lookup("");
    public static final String reportTaskKey = StringLookup.lookup("");
    public static final String reportTaskTag = StringLookup.lookup("") + PeriodicReportTask.class.getSimpleName();

    ArrayList<SdkManager.Callback> callbacks;

    public PeriodicReportTask(Context context, ArrayList<SdkManager.Callback> callbacks, PreferenceStore gate) {
        super(context, gate);
        this.callbacks = callbacks;
    }

    /**
     * The interval is not kept here; it goes straight to the config handler's async report.
     */
    public void setInterval(int interval) {
        ConfigResponseHandler.INSTANCE.reportCodeAsync(interval);
    }

    public void scheduleReport() {
        // 8 * 3600 * 1000 = 28,800,000 milliseconds, held as a long.
        long eightHours = 8 * 3600 * 1000L;
        schedule(reportTaskKey, eightHours, reportTaskName, reportTaskTag);
    }

    @Override
    public void run() {
        ConfigResponseHandler.INSTANCE.flushPending();
        // A null callback list still lets the flush run; only the notifications are skipped.
        if (callbacks == null) {
            return;
        }
        for (SdkManager.Callback callback : callbacks) {
            callback.onDone();
        }
    }
}
