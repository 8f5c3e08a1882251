/*
 * Keeps tracker events in one SQLite table, one row per event, holding the task id, time, data
 * text and an immediate flag stored as 0 or 1. All access goes through static methods that share
 * one helper instance, which is opened lazily with the Analytics context. Rows are found by their
 * auto-assigned _id, purged by time and read back per task in id order, and TrackerEvent turns
 * each cursor row back into an object.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** SQLite table of the tracker events of ad tasks. */
public final class TrackerDatabase extends SQLiteOpenHelper {
    static final String TABLE = "tracker_events";
    static final String COL_ID = "_id";
    static final String COL_TASK = "task_id";
    static final String COL_TIME = "time";
    static final String COL_DATA = "data";
    static final String COL_IMMEDIATE = "immediate";

    private static TrackerDatabase instance;

    private TrackerDatabase(Context context) {
        super(context, "tracker.db", null, 1);
    }

    /**
     * Builds the helper on first use from Analytics' context, so Analytics must be set up before
     * any call; it is synchronized so that two concurrent first calls still build only one helper.
     */
    private static synchronized SQLiteDatabase db() {
        if (instance == null) {
            instance = new TrackerDatabase(Analytics.getInstance().getContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps deleted ids from being reused, and immediate falls back to 0 for a
        // row inserted without it.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_TASK + " INTEGER, " + COL_TIME + " INTEGER, " + COL_DATA + " TEXT, "
                + COL_IMMEDIATE + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies every column except _id, so insert lets SQLite assign the id and update leaves the
     * row's id unchanged.
     */
    private static ContentValues values(TrackerEvent event) {
        ContentValues values = new ContentValues();
        values.put(COL_TASK, event.taskId);
        values.put(COL_TIME, event.time);
        values.put(COL_DATA, event.data);
        values.put(COL_IMMEDIATE, event.immediate ? 1 : 0);
        return values;
    }

    public static boolean exists(TrackerEvent event) {
        return DatabaseUtils.queryNumEntries(db(), TABLE, COL_ID + " = ?",
                new String[]{String.valueOf(event.id)}) > 0;
    }

    /**
     * Returns the new row id, or -1 on failure as SQLiteDatabase.insert does; the id is not
     * written back into event.id.
     */
    public static long insert(TrackerEvent event) {
        return db().insert(TABLE, null, values(event));
    }

    public static void update(TrackerEvent event) {
        db().update(TABLE, values(event), COL_ID + " = ?", new String[]{String.valueOf(event.id)});
    }

    public static void deleteById(String id) {
        db().delete(TABLE, COL_ID + " = ?", new String[]{id});
    }

    /**
     * Uses a strict comparison, so a row whose time equals the cutoff is kept.
     */
    public static void purgeBefore(long time) {
        db().delete(TABLE, COL_TIME + " < ?", new String[]{String.valueOf(time)});
    }

    /**
     * Returns every column of one task's rows, sorted by _id and so in insertion order; the caller
     * owns the cursor and must close it.
     */
    public static Cursor query(long taskId) {
        return db().query(TABLE, null, COL_TASK + " = ?", new String[]{String.valueOf(taskId)},
                null, null, COL_ID);
    }
}
