/*
 * Registers a repeating AlarmTask that stamps the current time into the gate under the key and
 * then calls run.
 */
package unnamed;

import alarm.core.task.model.type.AlarmType;

import android.content.Context;

import com.zennemex.main.utils.PreferenceStore;

/** Work run by AlarmScheduler every interval; the last run time is kept in the gate under its key. */
public abstract class ScheduledTask implements Runnable {
    private final Context context;
    private final PreferenceStore gate;

    protected ScheduledTask(Context context, PreferenceStore gate) {
        this.context = context;
        this.gate = gate;
    }

    protected void schedule(final String key, long intervalMs, String name, String tag) {
        AlarmTask task = new AlarmTask(() -> {
            gate.putLong(key, System.currentTimeMillis());
            run();
        });
        task.id = name + tag;
        task.action = context.getPackageName() + "." + task.id;
        task.type = AlarmType.REPEATING;
        task.interval = intervalMs;
        long now = System.currentTimeMillis();
        // The first run comes one interval after the stored time but is never placed in the past,
        // and with no stored time it is one interval from now. For example, stored 1000 and
        // interval 600 give 1600 when now is 1200, and 2000 when now is 2000.
        task.setNextTime(Math.max(now, gate.getLong(key, now) + intervalMs));
        AlarmScheduler.getInstance(context).schedule(task);
    }
}
