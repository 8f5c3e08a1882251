/*
 * Keeps cached event entries in one SQLite table, storing the id, the type ordinal, a retry count
 * and the JSON text, so they outlive the process until uploaded. Every method is synchronized and
 * catches runtime errors, logging them and returning an empty list, -1 or false instead of
 * throwing. load returns rows oldest first, and update and delete address a row by the id load or
 * insert gave.
 */
package unnamed;

import analytics.report.event.result.code.ResultCode;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** SQLite store of the cached event payloads. */
public class AdCacheStore extends SQLiteOpenHelper {
    private static final String TABLE = "events";

    private AdCacheStore(Context context) {
        super(context, "analytics_cache.db", null, 1);
    }

    public static AdCacheStore create(Context context) {
        // Using the application context keeps the helper from holding on to an activity.
        return new AdCacheStore(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so ordering by _id gives insertion order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " type INTEGER NOT NULL, retry INTEGER NOT NULL DEFAULT 0, payload TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The oldest entries, at most limit. */
    public synchronized List<AdCacheEntry> load(int limit) {
        List<AdCacheEntry> entries = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"_id", "type", "retry", "payload"},
                null, null, null, null, "_id", String.valueOf(limit))) {
            ResultCode[] types = ResultCode.values();
            while (c.moveToNext()) {
                int type = c.getInt(1);
                // Types are stored as ResultCode ordinals, and a stored number outside the current
                // range reads as IMPRESSION. A malformed payload throws and ends the read: rows
                // read before it are returned, and later ones are not.
                AdCacheEntry entry = new AdCacheEntry(type >= 0 && type < types.length ? types[type] : ResultCode.IMPRESSION,
                        new JSONObject(c.getString(3)));
                entry.setId(c.getLong(0));
                entry.setRetryCount(c.getInt(2));
                entries.add(entry);
            }
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
        return entries;
    }

    /** Stores the entry; returns its row id, or -1. */
    public synchronized long insert(AdCacheEntry entry) {
        ContentValues values = new ContentValues();
        // A null type is stored as ordinal 0. Reordering ResultCode changes what already-stored
        // numbers mean.
        values.put("type", entry.getType() == null ? 0 : entry.getType().ordinal());
        values.put("retry", entry.getRetryCount());
        values.put("payload", entry.getJson().toString());
        try {
            // SQLite's insert itself returns -1 on failure, the same value as the caught case.
            return getWritableDatabase().insert(TABLE, null, values);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public synchronized boolean update(long id, int retryCount) {
        ContentValues values = new ContentValues();
        values.put("retry", retryCount);
        try {
            // Returns true only when a row with that id existed and was changed.
            return getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)}) > 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized void delete(long id) {
        try {
            getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
