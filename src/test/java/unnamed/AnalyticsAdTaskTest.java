/*
 * Checks what the analytics layer records while an ad task runs. Loading and showing a Unity slot
 * commits events of one type and raises per-style request and impression counters; a bare task
 * counts a click but does not count a reward as an impression; tracker rows come back per task,
 * without stale ones. setUp resets analytics for the current application and registers a
 * dispatcher listener that accepts every event and logs its type when notified. It then puts a
 * one-style slot into AdSlotConfig and attaches the game listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.MatrixCursor;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.utils.PreferenceStore;
import com.zennemex.main.utils.PreferenceStores;
import com.zennemex.main.utils.StringDecoder;
import com.zennemex.other.style.Style;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** An ad task's stages, as the game loads and shows a slot, build and report their events. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAdTaskTest {
    private static final int SLOT = 9601;
    /** Type code of each event committed for sending, in order. */
    private final List<Integer> committed = new CopyOnWriteArrayList<>();
    private final List<String> game = new CopyOnWriteArrayList<>();
    private final AdSdkBridge bridge = AdSdkBridge.sInstance;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AnalyticsUploadTest.resetAnalytics(app);
        Analytics2.getInstance().getComponent().getEventDispatcher().addListener(new AnalyticsListener() {
            @Override
            public boolean accepts(int type, String name) {
                return true;
            }

            @Override
            public void onNotify(AdEvent event) {
                committed.add(event.getType());
            }

            @Override
            public void onDispatch(AdEvent event) {
            }

            @Override
            public void onJson(AdCacheEntry entry, JSONObject json) {
            }
        });
        AppContext.setContext(app);
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig config = new AdConfig(null);
        config.slotId = SLOT;
        // sortOrder, which limits loads in AdsBySlotTest, is set far above the single load made
        // here.
        config.sortOrder = SLOT;
        config.styleSettings.addStyle(Style.unity_full, "unit-unity");
        AdSlotConfig.getInstance().getSlots().put(SLOT, config);
        // gameListener is declared below, but field initializers run when the instance is built,
        // before @Before, so it is not null here.
        bridge.AddAdListener(SLOT, gameListener);
    }

    private final AdListener2 gameListener = new AdListener2() {
            public void onAdLoaded(int adId) {
                game.add("loaded");
            }

            public void onAdShow(int adId) {
                game.add("shown");
            }

            public void onAdClick(int adId) {
                game.add("clicked");
            }

            public void onAdReward(int adId) {
                game.add("reward");
            }

            public void onAdClose(int adId) {
                game.add("closed");
            }

            public void onAdFailed(int adId, String message) {
                game.add("failed");
            }
        };

    /**
     * Polls for up to 5 s, idling the main looper each round so that callbacks posted to it run.
     * On timeout or interrupt it returns quietly, and the assertions after it report the failure.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private int count(String counter) {
        // Reads the unity_full counter and returns 0 when it is absent. Tests compare values taken
        // before and after, so counts already in the store don't matter.
        PreferenceStore prefs = PreferenceStores.get(app, StringDecoder.decode(""));
        return prefs.getInt(counter + Style.unity_full.getName(), 0);
    }

    @Test
    public void loadAndShowReportTheirStagesAndCountRequestsAndImpressions() {
        int requests = count("style_request_");
        int impressions = count("style_impression_");
        int clicks = count("style_click_");
        bridge.LoadAd(SLOT);
        waitFor(() -> bridge.HadCache(SLOT));
        // Both load-stage events must be committed before loadEvents is taken, so the show's
        // events are counted separately.
        waitFor(() -> committed.size() >= 2);
        int loadEvents = committed.size();

        assertTrue(bridge.ShowAd(SLOT, "", gameListener));
        waitFor(() -> game.contains("closed"));

        assertEquals(2, loadEvents); // start, fill
        assertEquals(loadEvents + 3, committed.size()); // shown, reward, closed
        for (int type : committed) {
            assertEquals(219, type);
        }
        // Worked numbers: with 4 requests and 2 impressions stored before, one load and one show
        // leave 5 and 3, and clicks stay unchanged since nothing was clicked.
        assertEquals(requests + 1, count("style_request_"));
        assertEquals(impressions + 1, count("style_impression_"));
        assertEquals(clicks, count("style_click_"));
    }

    @Test
    public void aClickIsCountedAsAClickAndARewardIsNot() {
        AdLoadTask task = new AdLoadTask() {
            // canLoad answers true, and doLoad and onPrepare are empty, so load() runs its
            // bookkeeping without any ad network.
            protected boolean canLoad() {
                return true;
            }

            protected void doLoad() {
            }

            protected void onPrepare() {
            }
        };
        task.setRequest(new AnalyticsRequest(Analytics.getInstance()))
                .setRequestItem(new AdRequestItem(0, Style.unity_full, "unit-unity", 0));
        int requests = count("style_request_");
        int impressions = count("style_impression_");
        int clicks = count("style_click_");
        task.load();
        // The request counter must rise before the click and reward, so they act on a task that
        // has loaded.
        waitFor(() -> count("style_request_") > requests);

        task.onClicked();
        task.onRewarded(new RewardEvent());

        assertEquals(requests + 1, count("style_request_"));
        assertEquals(clicks + 1, count("style_click_"));
        // The click raises only the click counter, and onRewarded raises neither counter, so
        // impressions stay where they were.
        assertEquals(impressions, count("style_impression_"));
    }

    @Test
    public void trackerEventsAreKeptAndGivenBackPerTaskWithoutDayOldOnes() {
        MatrixCursor rows = new MatrixCursor(new String[]{TrackerDatabase.COL_ID, TrackerDatabase.COL_TASK,
                TrackerDatabase.COL_TIME, TrackerDatabase.COL_DATA, TrackerDatabase.COL_IMMEDIATE});
        long now = System.currentTimeMillis();
        // Columns follow the array above: id, task, time, data, immediate. Task 7 has a fresh row
        // and a row 25 hours old (90,000,000 ms); task 8 has one fresh row.
        rows.addRow(new Object[]{0, 7, now, "fresh", 0});
        rows.addRow(new Object[]{0, 7, now - 25 * 3600_000L, "old", 0});
        rows.addRow(new Object[]{0, 8, now, "other task", 0});
        // A MatrixCursor starts before its first row, so moveToNext comes first and each
        // TrackerEvent reads the row the cursor is on.
        while (rows.moveToNext()) {
            TrackerManager.sendOrStore(new TrackerEvent(null, rows));
        }

        List<TrackerEvent> records = TrackerManager.getRecords(7, null);

        // Only task 7's fresh row comes back: the 25-hour row is more than a day old, and the
        // other fresh row belongs to task 8.
        assertEquals(1, records.size());
        assertTrue(records.get(0).toString().contains("fresh"));
    }
}
