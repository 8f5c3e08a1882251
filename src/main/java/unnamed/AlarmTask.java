/*
 * Holds one alarm's schedule and its work. Package-level fields are set by other code, and the
 * next trigger time, PendingIntent and cancel flag change while it runs. advance runs the work
 * until release drops it.
 */
package unnamed;

import alarm.core.task.model.type.AlarmType;

import android.app.PendingIntent;

/** One alarm: what it runs, when, and how it repeats. */
public class AlarmTask {
    String id;
    String action;
    AlarmType type;
    long interval;
    /**
     * Starts at -1 until an hour is set.
     */
    int hour = -1;
    private long triggerTime;
    private Runnable work;
    private PendingIntent pendingIntent;
    private volatile boolean cancelled;

    public AlarmTask(Runnable work) {
        this.work = work;
    }

    public String getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public AlarmType getType() {
        return type;
    }

    public long getInterval() {
        return interval;
    }

    public int getHour() {
        return hour;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public void setNextTime(long time) {
        triggerTime = time;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /** The alarm is due: run its work. */
    public void advance() {
        // Reads the work into a local once, so the null check and the run use the same reference
        // even if release runs at the same moment.
        Runnable w = work;
        if (w != null) {
            w.run();
        }
    }

    /**
     * After this, advance does nothing and getPendingIntent returns null.
     */
    public void release() {
        work = null;
        pendingIntent = null;
    }
}
