package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zennemex.other.style.Style;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkPangleTest {

    @After
    public void tearDown() {
        TTAdSdk.failLoads = false;
    }

    @Test
    public void fullScreenVideoLoadsThenShowsAndCloses() {
        AdNetworkSlots.startGame();
        AdNetworkSlots.addSlot(9101, Style.pangle_full_video);
        AdNetworkSlots.Recorder game = new AdNetworkSlots.Recorder();
        AdSdkBridge bridge = AdSdkBridge.sInstance;
        bridge.AddAdListener(9101, game);

        bridge.LoadAd(9101);
        AdNetworkSlots.waitFor(() -> bridge.HadCache(9101));
        assertTrue(bridge.HadCache(9101));

        assertTrue(bridge.ShowAd(9101, "", game));
        AdNetworkSlots.waitFor(() -> game.events.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "closed"), game.snapshot());
        assertFalse(bridge.HadCache(9101));
    }

    @Test
    public void failedVideoLoadFallsToTheSlotsNextNetwork() {
        AdNetworkSlots.startGame();
        AdNetworkSlots.addSlot(9102, Style.pangle_full_video, Style.unity_full);
        TTAdSdk.failLoads = true;
        AdNetworkSlots.Recorder game = new AdNetworkSlots.Recorder();
        AdSdkBridge bridge = AdSdkBridge.sInstance;
        bridge.AddAdListener(9102, game);

        bridge.LoadAd(9102);
        AdNetworkSlots.waitFor(() -> bridge.HadCache(9102));

        assertTrue(bridge.ShowAd(9102, "", game));
        AdNetworkSlots.waitFor(() -> game.events.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "reward", "closed"), game.snapshot());
    }
}
