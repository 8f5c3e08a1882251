/*
 * Holds one tracker_events row read from a cursor positioned on it, turning the integer immediate
 * column back into a boolean.
 */
package unnamed;

import android.database.Cursor;

/** A tracker event of an ad task, as kept by TrackerDatabase. */
public class TrackerEvent {
    long id;
    long taskId;
    long time;
    String data;
    boolean immediate;

    public TrackerEvent(sg.bigo.ads.api.core.r6 owner, Cursor cursor) {
        // Each column is looked up by name, and getColumnIndexOrThrow throws
        // IllegalArgumentException when one is missing, so the cursor must carry all five columns.
        id = cursor.getLong(cursor.getColumnIndexOrThrow(TrackerDatabase.COL_ID));
        taskId = cursor.getLong(cursor.getColumnIndexOrThrow(TrackerDatabase.COL_TASK));
        time = cursor.getLong(cursor.getColumnIndexOrThrow(TrackerDatabase.COL_TIME));
        data = cursor.getString(cursor.getColumnIndexOrThrow(TrackerDatabase.COL_DATA));
        immediate = cursor.getInt(cursor.getColumnIndexOrThrow(TrackerDatabase.COL_IMMEDIATE)) != 0;
    }

    public boolean isImmediate() {
        return immediate;
    }

    @Override
    public String toString() {
        return "TrackerEvent{id=" + id + ", taskId=" + taskId + ", time=" + time + ", data=" + data + "}";
    }
}
