/*
 * Runs an HTTP server on a free local port and points the report URL at it, so uploads from the
 * game's Track calls and from the reporters land in received. The server counts every request,
 * refuses the next refusals of them with status 500, and otherwise parses the body as a JSON array
 * of events. Tests set the network state, make calls, run the report worker's looper, and then
 * check what arrived, how many requests were made and what the offline cache still holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.analytic.AnalyticsStringDecoder;
import com.zennemex.main.analytic.AnalyticsTracker;

import analytics.report.event.result.code.ResultCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The game's Track calls, through routing and the offline cache, to a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {
    /** Each element: one uploaded event. */
    static final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the server's handler updates it on its own thread while the test thread
     * reads it; refusals works the same way.
     */
    static volatile int requests;
    /** The next uploads that the server refuses. */
    static volatile int refusals;
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        received.clear();
        requests = 0;
        refusals = 0;
        // Port 0 lets the system pick a free port; the report URL below reads the real port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the body, which ends the loop, so the whole body is
            // read before any answer is sent.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            requests++;
            if (refusals > 0) {
                refusals--;
                // A length of -1 sends the refusal with no body, and the return keeps the refused
                // upload out of received.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            // A body that isn't a JSON array still counts as a request but adds nothing to
            // received.
            try {
                JSONArray events = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < events.length(); i++) {
                    received.add(events.getJSONObject(i));
                }
            } catch (Exception ignored) {
            }
            byte[] ok = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        resetAnalytics(app);
        ReportHandler.reportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/events";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Analytics as the app starts it; singletons left by an earlier test's app are dropped first. */
    static void resetAnalytics(Context app) throws Exception {
        Analytics current = Analytics.getInstance();
        // Robolectric gives each test a new Application; if Analytics is already bound to this
        // one, the existing singletons are kept.
        if (current != null && current.getContext() == app.getApplicationContext()) {
            return;
        }
        for (Class<?> c : new Class<?>[]{Analytics.class, Analytics2.class, ReportManager.class,
                CacheManager.class, AnalyticsTracker.class, RewardCounter.class, TrackerDatabase.class}) {
            // Each listed class must have a static field named instance, or getDeclaredField
            // throws NoSuchFieldException.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Analytics.initialize(app);
        ReportManager.getInstance(app);
    }

    private void setNetwork(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // up makes a connected WiFi network the active one; down leaves no active network at all.
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The broadcast lets a registered receiver see the change, and idling the main looper
        // delivers it before this method returns.
        app.sendBroadcast(new Intent(AnalyticsStringDecoder.decode("")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the report worker, its batching delay included. */
    static void runWorker() {
        Looper worker = ReportManager.getInstance(RuntimeEnvironment.getApplication()).getHandler().getLooper();
        // Three rounds of 6 s each advance the worker's clock by 18 s. This lets it run work
        // posted during earlier rounds, such as a retry, as well as the first batch.
        for (int i = 0; i < 3; i++) {
            shadowOf(worker).idleFor(Duration.ofSeconds(6));
        }
    }

    @Test
    public void track512ReachesTheServerAsOneEventWithEachParameter() {
        setNetwork(true);

        // For type 512 with this parameter string, the server must get one event with level 3,
        // mode hard and the event name.
        AdSdkBridge.sInstance.Track(512, "level_done", "levelHg==3EQ==modeHg==hard");
        runWorker();

        assertEquals(1, received.size());
        JSONObject event = received.get(0);
        assertEquals("3", event.optString("level"));
        assertEquals("hard", event.optString("mode"));
        assertTrue(event.toString().contains("level_done"));
    }

    @Test
    public void otherTrackTypesSendNothing() {
        setNetwork(true);

        AdSdkBridge.sInstance.Track(100, "level_done", "levelHg==3");
        runWorker();

        assertEquals(0, requests);
    }

    @Test
    public void eventsTrackedOfflineAreKeptAndSentOnceWhenTheNetworkIsBack() {
        setNetwork(false);
        AdSdkBridge.sInstance.Track(513, "shop_open", "itemHg==sword");
        AdSdkBridge.sInstance.Track(512, "level_done", "levelHg==4");
        runWorker();
        // While offline nothing is sent, and each event waits in the cache, one under each of two
        // result codes.
        assertEquals(0, requests);
        CacheManager cache = ReportManager.getInstance(app).getCacheManager();
        assertEquals(1, cache.sizeOfType(ResultCode.IMPRESSION));
        assertEquals(1, cache.sizeOfType(ResultCode.LOAD));

        setNetwork(true);
        runWorker();
        // After the network is restored and the worker runs twice, exactly 2 received events and
        // an empty cache show that each cached event went out once.
        setNetwork(true);
        runWorker();

        assertEquals(2, received.size());
        assertEquals(0, cache.totalSize());
    }

    @Test
    public void aRefusedUploadKeepsTheEventAndSendsItAgain() {
        refusals = 1;
        setNetwork(true);

        AdSdkBridge.sInstance.Track(512, "level_done", "levelHg==5");
        runWorker();

        // Worked count: the first upload is refused with 500 and kept, then the second succeeds,
        // so 2 requests deliver 1 event and the cache ends empty.
        assertEquals(2, requests);
        assertEquals(1, received.size());
        assertEquals("5", received.get(0).optString("level"));
        assertEquals(0, ReportManager.getInstance(app).getCacheManager().totalSize());
    }

    @Test
    public void theReportersSendTheirEventsToo() {
        setNetwork(true);
        LogPayload payload = new LogPayload();
        payload.put("screen", "shop");

        EventLogger.logEvent("opened", payload);
        AnalyticsEvents3.recordTwoValues("stage", 1, 2);
        EventReporter.reportEvent(3, 2000, 1, 2, 1);
        AnalyticsEventReporter.logPageEvent("enter", "shop");
        runWorker();

        // Four reporter calls give four events, and the payload's screen value reaches the server
        // as JSON.
        assertEquals(4, received.size());
        assertTrue(received.toString().contains("\"screen\":\"shop\""));
    }

    @Test
    public void aPageTimerSendsItsElapsedTime() {
        setNetwork(true);

        PageTimer.markResumed(new PageTimer() {
        });
        runWorker();

        assertEquals(1, received.size());
    }

    // Once started, the timer sends again when its activity resumes.
    @Test
    public void aStartedPageTimerSendsWhenItsActivityResumes() {
        setNetwork(true);
        PageTimer timer = new PageTimer() {
            @Override
            public boolean matchesActivity(int activityHash) {
                return true;
            }
        };

        PageTimer.markStarted(timer);
        timer.onActivityResumed(Robolectric.buildActivity(Activity.class).get());
        runWorker();

        assertEquals(2, received.size());
    }
}
