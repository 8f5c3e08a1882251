/*
 * Exercises the slot layer of AdSdkBridge from the game's side. Slots are set up with one or more
 * ad styles, then loaded and shown, and the results are checked through the events a Recorder
 * hears and through task listeners on SdkCore that see which style loaded or was shown. Before
 * loading, tests change a slot's priority, allowed and blocked styles, request interval and count
 * limit through AdSlotConfig. The bridge is one shared static instance, so each test uses its own
 * slot id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static unnamed.AdNetworkSlots.addSlot;
import static unnamed.AdNetworkSlots.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.sdk.R;
import com.applovin.mediation.ads.MaxAdView;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;
import com.zennemex.main.config.SdkManager;
import com.zennemex.other.style.Style;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsBySlotTest {
    private final AdSdkBridge bridge = AdSdkBridge.sInstance;
    private final Recorder game = new Recorder();

    @Before
    public void setUp() {
        startGame();
    }

    @After
    public void tearDown() {
        // Both switches are static, so clearing them here keeps a failure forced in one test out
        // of later ones.
        UnityAds.failLoads = false;
        MBRewardVideoHandler.failLoads = false;
    }

    @Test
    public void twoNetworkRewardedSlotLoadsThenShowsWithReward() {
        addSlot(9401, Style.mtg_rewards_video, Style.unity_full);
        bridge.AddAdListener(9401, game);

        bridge.LoadAd(9401);
        // With two networks, loaded is still heard once before the show, as the final event list
        // proves.
        waitFor(() -> game.events.contains("loaded"));
        assertTrue(bridge.HadCache(9401));

        assertTrue(bridge.ShowAd(9401, "", game));
        waitFor(() -> game.events.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "reward", "closed"), game.snapshot());
    }

    @Test
    public void nothingCachedOrUnknownSlotAnswersFalse() {
        addSlot(9402, Style.unity_full, Style.mtg_rewards_video);

        // LoadAd was never called, so 9402 has nothing cached. 9499 was never added, and both
        // ShowAd and ShowRewardAd on it answer false.
        assertFalse(bridge.HadCache(9402));
        assertFalse(bridge.ShowAd(9402, "", game));
        assertFalse(bridge.ShowAd(9499, "", game));
        assertFalse(bridge.ShowRewardAd(9499, "", game));
        // settle gives any late callback time to arrive, so the empty list shows that none of
        // these calls reported to the Recorder it was handed.
        settle();
        assertEquals(Collections.emptyList(), game.snapshot());
    }

    @Test
    public void firstNetworkFailingStillFillsFromTheOther() {
        addSlot(9403, Style.unity_full, Style.mtg_rewards_video);
        // Unity fails but MTG fills, so the slot reports loaded alone, with no failed event for
        // the Unity miss.
        UnityAds.failLoads = true;
        bridge.AddAdListener(9403, game);

        bridge.LoadAd(9403);
        waitFor(() -> game.events.contains("loaded"));

        assertEquals(Collections.singletonList("loaded"), game.snapshot());
        assertEquals(Style.mtg_rewards_video, shownStyle(9403, 1));
    }

    @Test
    public void slotWhoseNetworksAllFailTellsFailedOnce() {
        addSlot(9404, Style.unity_full, Style.mtg_rewards_video);
        UnityAds.failLoads = true;
        MBRewardVideoHandler.failLoads = true;
        bridge.AddAdListener(9404, game);

        bridge.LoadAd(9404);
        waitFor(() -> game.events.contains("failed"));
        // settle after the first failed leaves time for a second one; the one-element list shows
        // the slot reports failed once for all its networks, not once per network.
        settle();

        assertEquals(Collections.singletonList("failed"), game.snapshot());
        assertFalse(bridge.HadCache(9404));
    }

    @Test
    public void load2ShowRewardAdShowsOnceLoaded() {
        addSlot(9405, Style.mtg_rewards_video);

        // No AddAdListener here: the listener passed to Load2ShowRewardAd hears the load as well
        // as the show.
        bridge.Load2ShowRewardAd(9405, "", game);
        waitFor(() -> game.events.contains("closed"));

        assertEquals(Arrays.asList("loaded", "shown", "reward", "closed"), game.snapshot());
    }

    @Test
    public void load2ShowAdLoadsWhenNothingIsCached() {
        addSlot(9406, Style.mtg_rewards_video);

        // Nothing is cached yet, so this call answers false but starts a load; the second call
        // finds the cache and shows. The first call adds no failed event to the list.
        assertFalse(bridge.Load2ShowAd(9406, "", game));
        waitFor(() -> bridge.HadCache(9406));
        assertTrue(bridge.Load2ShowAd(9406, "", game));
        waitFor(() -> game.events.contains("closed"));

        assertEquals(Arrays.asList("loaded", "shown", "reward", "closed"), game.snapshot());
    }

    // The pool shows the best rank among the allowed styles, never an excluded one.
    @Test
    public void bestRankedAllowedStyleIsShown() {
        addSlot(9407, Style.unity_full, Style.mtg_rewards_video);
        // With unity_full at priority 5 and both networks filled (fills = 2), mtg_rewards_video is
        // the one shown, so this priority ranks unity_full behind it.
        AdSlotConfig.getInstance().getSlot(9407).styleSettings.setPriority(Style.unity_full, 5);
        assertEquals(Style.mtg_rewards_video, shownStyle(9407, 2));

        addSlot(9408, Style.unity_full, Style.mtg_rewards_video);
        AdSlotConfig.getInstance().getSlot(9408).blockedStyles = EnumSet.of(Style.unity_full);
        addSlot(9409, Style.unity_full, Style.mtg_rewards_video);
        AdSlotConfig.getInstance().getSlot(9409).allowedStyles = EnumSet.of(Style.mtg_rewards_video);
        // 9408 blocks unity_full and 9409 allows only mtg_rewards_video. shownStyle still waits
        // for two fills, yet the excluded style is never the one shown.
        assertEquals(Style.mtg_rewards_video, shownStyle(9408, 2));
        assertEquals(Style.mtg_rewards_video, shownStyle(9409, 2));
    }

    @Test
    public void showOpenAdPutsTheAdViewIntoTheOpenContainer() throws Exception {
        addSlot(9410, Style.applovin_banner);
        bridge.LoadAd(9410);
        waitFor(() -> bridge.HadCache(9410));

        assertTrue(bridge.ShowOpenAd(9410, "", game));

        // openAdContainer is private, so it is read by reflection; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field field = AdSdkBridge.class.getDeclaredField("openAdContainer");
        field.setAccessible(true);
        ViewGroup container = (ViewGroup) field.get(bridge);
        assertEquals(R.id.ad_open_container, container.getId());
        assertEquals(1, container.getChildCount());
        View child = container.getChildAt(0);
        assertTrue(child instanceof MaxAdView);
    }

    @Test
    public void oneListenerOnTwoSlotsHearsEachSlotsId() {
        addSlot(9412, Style.mtg_rewards_video);
        addSlot(9413, Style.mtg_rewards_video);
        bridge.AddAdListener(9412, game);
        bridge.AddAdListener(9413, game);

        // The loads run one after the other, and each waits for its own event, so the ids arrive
        // in a fixed order and the list can be compared exactly.
        bridge.LoadAd(9412);
        waitFor(() -> game.events.size() == 1);
        bridge.LoadAd(9413);
        waitFor(() -> game.events.size() == 2);

        assertEquals(Arrays.asList(9412, 9413), game.ids);
    }

    @Test
    public void pageParametersReachTheSlotsContext() {
        addSlot(9411, Style.mtg_rewards_video);

        // The page string carries a from parameter; the test expects its value, menu, in the
        // extras of the slot's task.
        bridge.AdPageShow(9411, "fromHg==menu");

        assertEquals("menu", SdkCore.getInstance().getTask(9411).getExtras().get("from"));
    }

    // The slot's request gate: an interval of minIntervalSec s holds a second load back until it has
    // passed; a slot with no interval and no count limit (sortOrder) loads on each call.
    @Test
    public void requestIntervalHoldsLoadsBackUntilItHasPassed() throws Exception {
        addSlot(9414, Style.mtg_rewards_video);
        addSlot(9415, Style.mtg_rewards_video);
        AdSlotConfig.getInstance().getSlot(9414).minIntervalSec = 1;
        AdSlotConfig.getInstance().getSlot(9415).sortOrder = -1;

        // Worked trace: the first 9414 load is heard, and the second is held back and its wait
        // ends with no event, giving 1. Both 9415 loads are heard, giving 2. After the 1100 ms
        // sleep, which is more than the 1 s interval, a fresh count of one call on 9414 is heard
        // again.
        assertEquals(1, loads(9414, 2));
        assertEquals(2, loads(9415, 2));
        Thread.sleep(1100);
        assertEquals(1, loads(9414, 1));
    }

    @Test
    public void requestCountStopsAtTheDaysLimit() {
        addSlot(9416, Style.mtg_rewards_video);
        AdSlotConfig.getInstance().getSlot(9416).sortOrder = 2;

        // With sortOrder 2, the third of three calls is refused, so 2 loads are counted.
        assertEquals(2, loads(9416, 3));
    }

    // The label of the ad type's active store replaces the unit of the slot's MAX item before it loads.
    @Test
    public void activeStoresLabelNamesTheMaxUnitThatLoads() throws Exception {
        addSlot(9417, Style.applovin_banner);
        AdConfigManager.getInstance().activateKey(9417, AdConfigManager.primaryKey);
        RemoteConfigManager.getInstance().updateConfig(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"\": [{\"\": 9417}]}"), false, false, false);
        // The key is activated and the remote config applied before the label is set. The listener
        // is registered before LoadAd so that the first load's presenter is seen.
        SdkManager.getInstance().getComponentById(9417, AdLabelConfig.class).primaryLabel = "unit-label";
        List<String> units = Collections.synchronizedList(new ArrayList<>());
        SdkCore.getInstance().registerListener(9417, new TaskListenerAdapter() {
            @Override
            public void onAdLoaded(AdData data) {
                units.add(data.getPresenter().placementId);
            }
        });

        bridge.LoadAd(9417);
        waitFor(() -> !units.isEmpty());

        assertEquals(Collections.singletonList("unit-label"), units);
    }

    // A slot's two layers are one bucket of its pool: a pooled ad of the slot is counted once.
    @Test
    public void poolCountsTheSlotsAdOnce() {
        addSlot(9418, Style.mtg_rewards_video);
        List<AdData> loaded = Collections.synchronizedList(new ArrayList<>());
        SdkCore.getInstance().registerListener(9418, new TaskListenerAdapter() {
            @Override
            public void onAdLoaded(AdData data) {
                loaded.add(data);
            }
        });
        bridge.LoadAd(9418);
        waitFor(() -> !loaded.isEmpty());

        AdPool pool = new AdPool();
        pool.add(loaded.get(0));
        // A fresh AdPool holds only this one ad, so counting the slot's task must give 1, not one
        // per layer.
        assertEquals(1, pool.count(SdkCore.getInstance().getTask(9418)));
    }

    // Calls LoadAd `calls` times, each once the last load has been heard (or the wait has ended),
    // and answers how many loaded.
    private int loads(int slot, int calls) {
        // A new Recorder for each call counts only this call's loads, not events from earlier
        // loads of the same slot.
        Recorder recorder = new Recorder();
        bridge.AddAdListener(slot, recorder);
        for (int i = 0; i < calls; i++) {
            // before is taken anew each round, so each wait looks for one event beyond those
            // already heard.
            int before = recorder.snapshot().size();
            bridge.LoadAd(slot);
            waitFor(() -> recorder.snapshot().size() > before);
        }
        return recorder.snapshot().size();
    }

    // Loads the slot until its networks have filled, shows its best ad and answers the
    // style that the ad type's listener saw shown.
    private Style shownStyle(int slot, int fills) {
        List<Style> loaded = Collections.synchronizedList(new ArrayList<>());
        List<Style> shown = new ArrayList<>();
        // A task listener on SdkCore sees the AdData and its style, where the Recorder only sees
        // the slot id.
        SdkCore.getInstance().registerListener(slot, new TaskListenerAdapter() {
            @Override
            public void onAdLoaded(AdData data) {
                loaded.add(data.getStyle());
            }

            @Override
            public void onAdShown(AdData data) {
                shown.add(data.getStyle());
            }
        });
        bridge.LoadAd(slot);
        // Waiting for every expected fill before ShowAd lets the slot choose among all of them,
        // not just the first to arrive.
        waitFor(() -> loaded.size() == fills);
        assertTrue(bridge.ShowAd(slot, "", game));
        waitFor(() -> !shown.isEmpty());
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static void startGame() {
        // The app context and a running activity are both set before any bridge call; the activity
        // comes from a Robolectric controller taken through setup.
        AppContext.setContext(RuntimeEnvironment.getApplication());
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void settle() {
        // Polls through waitFor until 200 ms have passed, giving pending callbacks time to run
        // before a test checks that no more events came.
        long end = System.currentTimeMillis() + 200;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Records each event name with the slot id it came with. Both lists are appended under one
     * lock, so index i of events matches index i of ids.
     */
    static final class Recorder implements AdListener2 {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        final List<Integer> ids = new ArrayList<>();

        public void onAdLoaded(int adId) {
            add("loaded", adId);
        }

        public void onAdShow(int adId) {
            add("shown", adId);
        }

        public void onAdClick(int adId) {
            add("clicked", adId);
        }

        public void onAdReward(int adId) {
            add("reward", adId);
        }

        public void onAdClose(int adId) {
            add("closed", adId);
        }

        public void onAdFailed(int adId, String message) {
            add("failed", adId);
        }

        private void add(String event, int adId) {
            synchronized (events) {
                events.add(event);
                ids.add(adId);
            }
        }

        /**
         * The copy is made under the same lock that add takes, so a callback on another thread
         * can't change the list while it is being copied.
         */
        List<String> snapshot() {
            synchronized (events) {
                return new ArrayList<>(events);
            }
        }
    }

    /**
     * The TaskListener methods do nothing, so anonymous subclasses override only the callbacks
     * they check.
     */
    private static class TaskListenerAdapter implements TaskListener {
        public void onAdLoaded(AdData data) {
        }

        public void onAdShown(AdData data) {
        }

        public void onAdClosed(AdData data) {
        }

        public void onAdClicked(AdData data) {
        }

        public void onReward(AdData data, RewardEvent event) {
        }

        public void onAdFailed(AdData data, AdResult error) {
        }

        public void onLoadFailed(AdResult error) {
        }
    }
}
