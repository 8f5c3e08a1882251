/*
 * Records SystemClock.elapsedRealtime timestamps for stages of an ad's life, one record per
 * tracked object, kept in a nine-slot array. Each mark method writes one fixed slot (0 to 6),
 * creating the record on first use. getDuration and elapsedSince subtract the markStart slot (4)
 * from another value.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.WeakHashMap;

public final class AdTimeTracker {

    /**
     * Keys are held weakly, so a record disappears once its TrackedObject is no longer referenced
     * elsewhere; remove drops it sooner.
     */
    private static final Map<TrackedObject, TimeRecord> trackers = new WeakHashMap<>();

    public static <T extends sg.bigo.ads.api.TH98> void remove(TrackedObject trackedObject) {
        trackers.remove(trackedObject);
    }

    public static <T extends sg.bigo.ads.api.TH98> void markShown(TrackedObject trackedObject) {
        setMark(trackedObject, 3);
    }

    public static <T extends sg.bigo.ads.api.TH98> void markRequested(TrackedObject trackedObject) {
        setMark(trackedObject, 1);
    }

    public static <T extends sg.bigo.ads.api.TH98> long elapsedSince(TrackedObject trackedObject, long mark) {
        if (mark == -1) {
            return -1L;
        }

        // A mark of -1 is returned unchanged. Otherwise the result is relative to markStart: mark
        // 5000 with start 3200 gives 1800. If markStart never ran, slot 4 is 0 and the raw mark
        // comes back.
        return mark - getTimeRecord(trackedObject).stamps[4];
    }

    private static <T extends sg.bigo.ads.api.TH98> void setMark(TrackedObject trackedObject, int index) {
        getTimeRecord(trackedObject).stamps[index] = SystemClock.elapsedRealtime();
    }

    public static <T extends sg.bigo.ads.api.TH98> void mark(TrackedObject trackedObject) {
        setMark(trackedObject, 0);
    }

    public static <T extends sg.bigo.ads.api.TH98> void markStart(TrackedObject trackedObject) {
        setMark(trackedObject, 4);
    }

    public static <T extends sg.bigo.ads.api.TH98> void markFinish(TrackedObject trackedObject) {
        setMark(trackedObject, 6);
    }

    public static <T extends sg.bigo.ads.api.TH98> long getDuration(TrackedObject trackedObject) {
        TimeRecord timeRecord = getTimeRecord(trackedObject);
        // This is finish minus start. If markFinish has not run yet, slot 6 is still 0 and the
        // result is negative.
        return timeRecord.stamps[6] - timeRecord.stamps[4];
    }

    public static <T extends sg.bigo.ads.api.TH98> void markLoaded(TrackedObject trackedObject) {
        setMark(trackedObject, 2);
    }

    public static <T extends sg.bigo.ads.api.TH98> void markReady(TrackedObject trackedObject) {
        setMark(trackedObject, 5);
    }

    @NonNull
    private static <T extends sg.bigo.ads.api.TH98> TimeRecord getTimeRecord(TrackedObject trackedObject) {
        TimeRecord timeRecord = trackers.get(trackedObject);
        if (timeRecord == null) {
            timeRecord = new TimeRecord();
            trackers.put(trackedObject, timeRecord);
        }

        return timeRecord;
    }

    public interface TrackedObject {
    }

    static final class TimeRecord {
        final long[] stamps = new long[9];

        private TimeRecord() {
        }
    }
}
