/*
 * Runs IronSource slots through AdSdkBridge under Robolectric. The first load must start
 * HoneActivity, which the test creates from the intent the app started; the bridge then reports a
 * cached ad that can be shown and closed. The second test loads two slots and shows the first,
 * checking that the show and close events reach only the first slot's recorder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zennemex.main.ads.widget.ui.HoneActivity;
import com.zennemex.other.style.Style;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkIronSourceTest {
    /**
     * One bridge is shared by all tests, so setUp resets the game state and the SDK-initialized
     * flag.
     */
    private final AdSdkBridge bridge = AdSdkBridge.sInstance;

    @Before
    public void setUp() {
        AdNetworkSlots.startGame();
        // Cleared so that each test's first load goes through SDK start again and launches
        // HoneActivity.
        IronSourceAdapter.sdkInitialized = false;
    }

    // The first load starts the SDK from HoneActivity, created here as the system would.
    private void createHoneActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // Polls the started-activity queue while idling the main looper, because the load launches
        // the activity asynchronously.
        AdNetworkSlots.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        // Built from the captured intent so that whatever the load put in it reaches the activity.
        Robolectric.buildActivity(HoneActivity.class, started[0]).create();
    }

    @Test
    public void interstitialLoadsThroughHoneActivityThenShowsAndCloses() {
        AdNetworkSlots.addSlot(9201, Style.ironsource_full);
        AdNetworkSlots.Recorder game = new AdNetworkSlots.Recorder();
        bridge.AddAdListener(9201, game);

        bridge.LoadAd(9201);
        createHoneActivity();
        // HadCache turns true once the slot holds a loaded ad ready to show.
        AdNetworkSlots.waitFor(() -> bridge.HadCache(9201));

        // ShowAd returns true when it found a cached ad for the slot to show.
        assertTrue(bridge.ShowAd(9201, "", game));
        AdNetworkSlots.waitFor(() -> game.events.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "closed"), game.snapshot());
    }

    // The SDK's listener is shared: showing the first slot's ad must win it back from the second.
    @Test
    public void showingAnEarlierLoadedSlotReportsToThatSlot() {
        AdNetworkSlots.addSlot(9202, Style.ironsource_full);
        AdNetworkSlots.addSlot(9203, Style.ironsource_full);
        AdNetworkSlots.Recorder first = new AdNetworkSlots.Recorder();
        AdNetworkSlots.Recorder second = new AdNetworkSlots.Recorder();
        bridge.AddAdListener(9202, first);
        bridge.AddAdListener(9203, second);

        bridge.LoadAd(9202);
        createHoneActivity();
        AdNetworkSlots.waitFor(() -> bridge.HadCache(9202));
        // The SDK is already started by now, so this second load waits for no HoneActivity.
        bridge.LoadAd(9203);
        AdNetworkSlots.waitFor(() -> bridge.HadCache(9203));

        assertTrue(bridge.ShowAd(9202, "", first));
        AdNetworkSlots.waitFor(() -> first.events.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "closed"), first.snapshot());
        // The second slot must hear only its own load, none of the first slot's shown or closed
        // events.
        assertEquals(Collections.singletonList("loaded"), second.snapshot());
    }
}
