/*
 * Drives one Unity interstitial slot through the shared AdSdkBridge: each test registers the slot,
 * attaches a recording listener, loads the slot and waits for the outcome. A successful load
 * caches the ad, so ShowAd answers true and the listener hears loaded, shown, reward and closed in
 * that order. A forced load failure reports only failed and leaves ShowAd answering false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.UnityAds;
import com.zennemex.other.style.Style;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkUnityTest {

    @After
    public void tearDown() {
        // failLoads is static, so it is cleared after each test; otherwise a failure forced here
        // would carry into the next test's loads.
        UnityAds.failLoads = false;
    }

    @Test
    public void interstitialShowsAndCompletesWithReward() {
        AdNetworkSlots.startGame();
        AdNetworkSlots.addSlot(9501, Style.unity_full);
        AdNetworkSlots.Recorder game = new AdNetworkSlots.Recorder();
        AdSdkBridge bridge = AdSdkBridge.sInstance;
        bridge.AddAdListener(9501, game);

        bridge.LoadAd(9501);
        AdNetworkSlots.waitFor(() -> bridge.HadCache(9501));

        assertTrue(bridge.ShowAd(9501, "", game));
        AdNetworkSlots.waitFor(() -> game.events.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "reward", "closed"), game.snapshot());
    }

    @Test
    public void failedLoadLeavesNothingToShow() {
        AdNetworkSlots.startGame();
        AdNetworkSlots.addSlot(9502, Style.unity_full);
        UnityAds.failLoads = true;
        AdNetworkSlots.Recorder game = new AdNetworkSlots.Recorder();
        AdSdkBridge bridge = AdSdkBridge.sInstance;
        bridge.AddAdListener(9502, game);

        bridge.LoadAd(9502);
        AdNetworkSlots.waitFor(() -> game.events.contains("failed"));

        assertEquals(Arrays.asList("failed"), game.snapshot());
        assertTrue(!bridge.ShowAd(9502, "", game));
    }
}
