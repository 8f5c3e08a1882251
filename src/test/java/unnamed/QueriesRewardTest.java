/*
 * Plays a rewarded slot and then a full-screen slot through AdSdkBridge and checks RewardCounter's
 * totals. A rewarded show must raise the reward total and leave the full total alone. A
 * full-screen show must add exactly one to the full total and leave rewards alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennemex.other.style.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The game's getInt reads these totals under hidden names (all ""), which getInt answers with
// its default; so the totals are read from the RewardCounter that getInt asks.
@RunWith(RobolectricTestRunner.class)
public class QueriesRewardTest {

    private final AdSdkBridge bridge = AdSdkBridge.sInstance;

    /**
     * Each call registers a fresh Recorder for the slot. It loads, then waits until the bridge
     * reports a cached ad, then requires show to return true. It returns only once the recorder
     * has seen "closed", so totals are read after the show has finished.
     */
    private void play(int slot, boolean rewarded) {
        AdNetworkSlots.Recorder game = new AdNetworkSlots.Recorder();
        bridge.AddAdListener(slot, game);
        if (rewarded) {
            bridge.LoadRewardAd(slot);
        } else {
            bridge.LoadAd(slot);
        }
        AdNetworkSlots.waitFor(() -> bridge.HadCache(slot));
        assertTrue(rewarded ? bridge.ShowRewardAd(slot, "", game) : bridge.ShowAd(slot, "", game));
        AdNetworkSlots.waitFor(() -> game.events.contains("closed"));
    }

    @Test
    public void totalsReflectRewardsAndFullScreenShows() {
        AdNetworkSlots.startGame();
        AdNetworkSlots.addSlot(9701, Style.mtg_rewards_video);
        AdNetworkSlots.addSlot(9702, Style.unity_full);
        RewardCounter counter = RewardCounter.getInstance(bridge.getContext());
        // The totals are read as baselines before playing, and the later checks compare against
        // them rather than against zero.
        int rewards = counter.getTotalRewards();
        int full = counter.getTotalFull();

        play(9701, true);
        int afterReward = counter.getTotalRewards();
        // Only an increase is required here, not an exact amount.
        assertTrue(afterReward > rewards);
        assertEquals(full, counter.getTotalFull());

        play(9702, false);
        assertEquals(full + 1, counter.getTotalFull());
        assertEquals(afterReward, counter.getTotalRewards());
    }
}
