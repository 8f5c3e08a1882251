/*
 * Sends the install-referrer broadcast to the app's own package and checks three outcomes.
 * ChannelState must record the channel and the extra, the analytics dispatcher must send events,
 * and AnalyticsReceiver must receive a forwarded intent. setUp clears the receiver's last intent,
 * initializes Analytics and adds a listener that accepts everything and collects each dispatched
 * event. The second broadcast in the first test checks that a channel, once saved, keeps its first
 * extra and that nothing more is sent or forwarded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.analytics.AnalyticsReceiver;
import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.channel.ChannelStrings;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChannelReferrerBroadcastTest {
    private static final String ACTION = "com.android.vending.INSTALL_REFERRER";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The set compares events by identity, so two equal events still count twice. Access is
     * synchronized because dispatch can come from a worker thread.
     */
    private final Set<AdEvent> sent = Collections.newSetFromMap(new IdentityHashMap<>());

    @Before
    public void setUp() {
        AnalyticsReceiver.lastIntent = null;
        Analytics.initialize(app);
        Analytics2.getInstance().getComponent().getEventDispatcher().addListener(new AnalyticsListener() {
            public boolean accepts(int type, String name) {
                // Accepting every type and name lets every event reach onDispatch, so sentCount
                // sees all of them.
                return true;
            }

            public void onNotify(AdEvent event) {
            }

            public void onDispatch(AdEvent event) {
                synchronized (sent) {
                    sent.add(event);
                }
            }

            public void onJson(AdCacheEntry entry, JSONObject json) {
            }
        });
    }

    private void broadcast(String extra) {
        // setPackage limits delivery to receivers in the app's own package.
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName());
        if (extra != null) {
            // The extra goes under the key ChannelStrings.resolve(""). The tests read the
            // forwarded intent with the same resolved key.
            intent.putExtra(ChannelStrings.resolve(""), extra);
        }
        app.sendBroadcast(intent);
        // The event waits for the device id on a work thread.
        for (int i = 0; i < 3; i++) {
            // Idling one looper can post work to another, so three passes over all loopers give
            // the event time to travel from the work thread to dispatch.
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
    }

    private int sentCount() {
        synchronized (sent) {
            return sent.size();
        }
    }

    @Test
    public void referrerSavesChannelSendsEventAndReachesGa() {
        broadcast("utm_source=google-play&utm_medium=organic");

        ChannelState state = ChannelState.getInstance(app);
        assertTrue(state.isChannelSaved());
        assertEquals(ChannelStrings.resolve(""), state.getChannel());
        assertEquals("utm_source=google-play&utm_medium=organic", state.getExtra());
        // The attribution event and the referrer event with the device id.
        assertEquals(2, sentCount());
        assertNotNull(AnalyticsReceiver.lastIntent);
        assertEquals("utm_source=google-play&utm_medium=organic",
                AnalyticsReceiver.lastIntent.getStringExtra(ChannelStrings.resolve("")));

        AnalyticsReceiver.lastIntent = null;
        broadcast("utm_source=other");

        ChannelState again = ChannelState.getInstance(app);
        assertEquals("utm_source=google-play&utm_medium=organic", again.getExtra());
        // The count stays at 2 and no intent is forwarded, so a second referrer is ignored once
        // the channel is saved.
        assertEquals(2, sentCount());
        assertNull(AnalyticsReceiver.lastIntent);
    }

    @Test
    public void broadcastWithoutExtraSavesEmptyChannel() {
        broadcast(null);

        ChannelState state = ChannelState.getInstance(app);
        assertTrue(state.isChannelSaved());
        assertEquals(ChannelStrings.resolve(""), state.getChannel());
        // Without an extra, the channel is still saved and both events are still sent. The stored
        // extra is null, and the forwarded intent lacks the key.
        assertNull(state.getExtra());
        assertEquals(2, sentCount());
        assertNotNull(AnalyticsReceiver.lastIntent);
        assertFalse(AnalyticsReceiver.lastIntent.hasExtra(ChannelStrings.resolve("")));
    }
}
