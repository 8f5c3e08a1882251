/*
 * Tests Mintegral rewarded video. Through AdSdkBridge, the events loaded, shown, reward and closed
 * reach the game's listener in that order. When the task's load timeout fires before the network
 * answers, the slot hears only failed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennemex.other.style.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkMintegralTest {

    @Test
    public void rewardedVideoShowsRewardsAndCloses() {
        AdNetworkSlots.startGame();
        AdNetworkSlots.addSlot(9301, Style.mtg_rewards_video);
        AdNetworkSlots.Recorder game = new AdNetworkSlots.Recorder();
        AdSdkBridge bridge = AdSdkBridge.sInstance;
        bridge.AddAdListener(9301, game);

        bridge.LoadRewardAd(9301);
        AdNetworkSlots.waitFor(() -> bridge.HadCache(9301));

        assertTrue(bridge.ShowRewardAd(9301, "", game));
        AdNetworkSlots.waitFor(() -> game.events.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "reward", "closed"), game.snapshot());
    }

    // The load timeout tells the slot "failed"; the network's answer after it is dropped.
    @Test
    public void loadAnsweredAfterTheTimeoutIsNotToldAgain() {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        RewardVideoAd task = new RewardVideoAd();
        AdNetworkSlots.load(task, Style.mtg_rewards_video, events);
        // Not waitFor: idling the main looper here would hand the network's answer on first.
        long end = System.currentTimeMillis() + 5000;
        // Busy-waits up to 5 s for the task to create its AdData, yielding instead of idling so
        // that the network's answer stays queued on the main looper.
        while (task.adData == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }

        // run() is the task's timeout: calling it now reports failed before any answer has
        // arrived.
        task.run(); // the timeout fires
        // This wait idles the main looper and so delivers the network's late answer; once the
        // presenter is set, that answer has been handled, and the list must still hold only
        // failed.
        AdNetworkSlots.waitFor(() -> task.adData.getPresenter() != null);

        assertEquals(Collections.singletonList("failed"), events);
    }
}
