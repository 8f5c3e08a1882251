/*
 * Schedules one-shot RTC_WAKEUP alarms that fire a package-scoped broadcast, and keeps one entry
 * per task id pairing the task with a receiver registered for its action. schedule registers that
 * receiver only the first time an id is seen, then builds a PendingIntent and hands it to
 * AlarmManager. When the broadcast arrives, the receiver finds the entry by id and calls schedule
 * again for repeating and daily tasks, or cancels the task. cancelById removes the entry, cancels
 * the pending alarm, releases the task and unregisters its receiver, keeping map, AlarmManager and
 * receivers in step.
 */
package unnamed;

import alarm.core.task.model.type.AlarmType;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.zennemex.main.config.StringLookup;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

public class AlarmScheduler {
    /**
     * Intent extra that carries the task id, so the receiver can find its entry in alarms.
     */
    private static final String EXTRA_ALARM_ID = "com.zennemex.main.ab.NshNVN.JlNSCh";
    private static AlarmScheduler instance = null;
    private AlarmManager alarmManager;
    private ConcurrentHashMap<String, AlarmEntry> alarms;
    private Context context;

    /**
     * With a null context every field stays null, so schedule and cancelById return early.
     */
    private AlarmScheduler(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringLookup.lookup("CQMPFQY="));
        this.alarms = new ConcurrentHashMap<>();
    }

    static String getExtraKey() {
        return EXTRA_ALARM_ID;
    }

    /**
     * The first caller's context is kept; later calls ignore their argument.
     */
    public static synchronized AlarmScheduler getInstance(Context context) {
        AlarmScheduler alarmScheduler;
        synchronized (AlarmScheduler.class) {
            if (instance == null) {
                instance = new AlarmScheduler(context);
            }
            alarmScheduler = instance;
        }
        return alarmScheduler;
    }

    public void schedule(AlarmTask alarmTask) {
        if (this.context == null || this.alarmManager == null || alarmTask == null || TextUtils.isEmpty(alarmTask.getAction()) || this.alarms == null) {
            return;
        }
        synchronized (this.alarms) {
            // Creating the entry only for a new id stops a rescheduled task from registering a
            // second receiver.
            if (!this.alarms.containsKey(alarmTask.getId())) {
                this.alarms.put(alarmTask.getId(), createEntry(alarmTask, this.context));
            }
        }
        try {
            Intent intent = new Intent(alarmTask.getAction());
            intent.setPackage(this.context.getPackageName());
            intent.putExtra(EXTRA_ALARM_ID, alarmTask.getId());
            PendingIntent broadcast = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmTask.setPendingIntent(broadcast);
            // This uses set rather than setExact, so the system may defer delivery. Because the
            // alarm is RTC_WAKEUP, the trigger time is wall-clock milliseconds.
            this.alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTask.getTriggerTime(), broadcast);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void cancelTask(AlarmTask alarmTask) {
        if (alarmTask != null) {
            cancelById(alarmTask.getId());
        }
    }

    public void cancelById(String id) {
        AlarmEntry entry;
        if (TextUtils.isEmpty(id) || this.alarms == null) {
            return;
        }
        synchronized (this.alarms) {
            // Removing the entry under the lock first means a second cancel for the same id finds
            // nothing and does not unregister the receiver twice.
            entry = this.alarms.remove(id);
        }
        if (entry != null) {
            if (entry.task != null) {
                entry.task.setCancelled(true);
                PendingIntent pendingIntent = entry.task.getPendingIntent();
                if (pendingIntent != null && this.alarmManager != null) {
                    this.alarmManager.cancel(pendingIntent);
                }
                entry.task.release();
            }
            if (entry.receiver != null) {
                this.context.unregisterReceiver(entry.receiver);
            }
        }
    }

    private AlarmEntry createEntry(AlarmTask alarmTask, Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AlarmEntry alarmEntry;
                String action = intent.getAction();
                String alarmId = intent.getStringExtra(AlarmScheduler.getExtraKey());
                if (!TextUtils.isEmpty(alarmId) && !TextUtils.isEmpty(action) && AlarmScheduler.this.alarms != null) {
                    synchronized (AlarmScheduler.this.alarms) {
                        alarmEntry = AlarmScheduler.this.alarms.get(alarmId);
                    }
                    if (alarmEntry != null && alarmEntry.task != null && !alarmEntry.task.isCancelled()) {
                        // A repeating task is advanced and, if its interval is positive, re-armed
                        // that many milliseconds from now. A zero or negative interval falls
                        // through to cancelTask.
                        if (alarmEntry.task.getType() == AlarmType.REPEATING) {
                            alarmEntry.task.advance();
                            if (alarmEntry.task.getInterval() > 0) {
                                alarmEntry.task.setNextTime(System.currentTimeMillis() + alarmEntry.task.getInterval());
                                AlarmScheduler.this.schedule(alarmEntry.task);
                                return;
                            }
                        } else if (alarmEntry.task.getType() == AlarmType.DAILY) {
                            // Reschedule to the top of the task's hour of day; a negative hour cancels the task
                            Calendar calendar = Calendar.getInstance();
                            int hour = alarmEntry.task.getHour();
                            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                            int currentMinute = calendar.get(Calendar.MINUTE);
                            if (hour >= 0) {
                                // Example with hour 9: at 09:05 the task advances and is set for
                                // 09:00 tomorrow. At 07:40 two hours are added, giving 09:40, and
                                // zeroing minutes and seconds gives 09:00 today. At 09:30 or 15:00
                                // it goes to 09:00 tomorrow. Only the first case advances the
                                // task.
                                if (currentHour == hour && currentMinute < 10) {
                                    alarmEntry.task.advance();
                                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                                } else if (currentHour < hour) {
                                    calendar.add(Calendar.HOUR_OF_DAY, hour - currentHour);
                                } else {
                                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                                }
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                alarmEntry.task.setNextTime(calendar.getTimeInMillis());
                                AlarmScheduler.this.schedule(alarmEntry.task);
                                return;
                            }
                        } else {
                            // Any other type returns without cancelling, so its entry and receiver
                            // stay registered.
                            return;
                        }
                        AlarmScheduler.this.cancelTask(alarmEntry.task);
                    }
                }
            }
        };
        // The receiver stays registered until cancelById unregisters it.
        context.registerReceiver(receiver, new IntentFilter(alarmTask.getAction()));
        return new AlarmEntry(alarmTask, receiver);
    }

    private class AlarmEntry {
        AlarmTask task;
        BroadcastReceiver receiver;

        private AlarmEntry(AlarmTask alarmTask, BroadcastReceiver broadcastReceiver) {
            this.task = alarmTask;
            this.receiver = broadcastReceiver;
        }
    }
}
