/*
 * Static helpers that keep tracker events in a database table. Deferred events are inserted or
 * updated, immediate ones have their stored row deleted by id, and reading a task's records first
 * purges old rows.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class TrackerManager {

    private static final long logCleanupWatermark = 24 * 60 * 60 * 1000L;

    private TrackerManager() {
    }

    public static void sendOrStore(TrackerEvent event) {
        if (event.isImmediate()) {
            sendNow(event);
            return;
        }
        save(event);
    }

    /**
     * 返回当前task的一部分或全部日志
     */
    public static List<TrackerEvent> getRecords(long taskId, @NonNull sg.bigo.ads.api.core.r6 cb) {

        // Rows older than one day (86,400,000 ms before now) are purged before each read.
        TrackerDatabase.purgeBefore(System.currentTimeMillis() - logCleanupWatermark);
        Cursor cursor = TrackerDatabase.query(taskId);
        List<TrackerEvent> list = new ArrayList<>();
        // A null cursor yields an empty list rather than null.
        if (cursor == null) {
            return list;
        }
        TrackerEvent eventInfo;
        while (cursor.moveToNext()) {
            eventInfo = new TrackerEvent(cb, cursor);
            list.add(eventInfo);

            AdLogger.log(0, 3, "TrackerManager", "getList:" + eventInfo.toString());
        }
        cursor.close();
        return list;
    }

    public static void save(TrackerEvent event) {
        if (TrackerDatabase.exists(event)) {
            TrackerDatabase.update(event);
            return;
        }
        // The id returned by the insert is stored on the event, so a later sendNow can delete that
        // row.
        event.id = TrackerDatabase.insert(event);
    }

    private static void sendNow(TrackerEvent event) {
        TrackerDatabase.deleteById(String.valueOf(event.id));
    }

    static final class Holder {
        public static TrackerManager INSTANCE = new TrackerManager();
    }
}
