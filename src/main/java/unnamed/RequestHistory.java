/*
 * Tracks, per slot, when a request last went out and how many went out today. The values are kept
 * in the request_history preferences under keys suffixed with the slot number. Days are counted as
 * whole UTC days since the epoch, and getCount reads zero once the stored day has passed. The
 * sampling group is shared by all slots and stays fixed once it is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/** Requests made for one slot: last time, count of the day, and the user's sampling group (0-99). */
public class RequestHistory {
    private static final String PREFS = "request_history";
    private static final String KEY_GROUP = "group";
    /**
     * Holds the group only while no Context is available, and this value is not written to
     * preferences later.
     */
    private static int cachedGroup = -1;

    private final int slot;
    private long lastTime;
    private int count;
    private long day;

    public RequestHistory(int slot) {
        this.slot = slot;
        SharedPreferences prefs = prefs();
        // Without a Context the fields stay zero, so getStatus returns null.
        if (prefs != null) {
            lastTime = prefs.getLong("last_" + slot, 0);
            count = prefs.getInt("count_" + slot, 0);
            day = prefs.getLong("day_" + slot, 0);
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static long today() {
        return System.currentTimeMillis() / 86400000L;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getCount() {
        return day == today() ? count : 0;
    }

    private static synchronized int userGroup() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            if (cachedGroup < 0) {
                cachedGroup = new Random().nextInt(100);
            }
            return cachedGroup;
        }
        int group = prefs.getInt(KEY_GROUP, -1);
        if (group < 0) {
            group = new Random().nextInt(100);
            prefs.edit().putInt(KEY_GROUP, group).apply();
        }
        return group;
    }

    public int getGroup() {
        return userGroup();
    }

    /** null until a request has been made. */
    public String getStatus() {
        if (lastTime == 0) {
            return null;
        }
        return slot + ": " + getCount() + " @ " + lastTime;
    }

    /** Called when a request of the slot goes out. */
    public void record() {
        long now = System.currentTimeMillis();
        // getCount is used instead of count, so the first request of a new day sets count to 1
        // rather than adding one to yesterday's total.
        count = getCount() + 1;
        day = today();
        lastTime = now;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong("last_" + slot, lastTime).putInt("count_" + slot, count)
                    .putLong("day_" + slot, day).apply();
        }
    }
}
