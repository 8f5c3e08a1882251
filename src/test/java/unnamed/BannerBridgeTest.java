/*
 * Drives the banner path of AdSdkBridge under Robolectric. Each test registers a banner slot in
 * AdSlotConfig, calls Load2ShowBanner, SetBannerVisible, LoadAd or onResume, and moves the main
 * looper clock forward. It then inspects the views under the activity's content view:
 * ad_banner_parent, ad_container, the BusinessBannerLayout inside the container and the MaxAdView
 * inside that. setUp builds a new bridge through its private constructor, so each test starts from
 * a fresh instance. waitFor and waitForBanner poll, with real sleeps between looper idles, because
 * some work completes outside the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.sdk.R;
import com.applovin.mediation.ads.MaxAdView;
import com.unity3d.player.UnityPlayer;
import com.zennemex.main.widget.ui.BusinessBannerLayout;
import com.zennemex.other.style.Style;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BannerBridgeTest {
    private Activity activity;
    private AdSdkBridge bridge;

    @Before
    public void setUp() throws Exception {
        // The application context and UnityPlayer.currentActivity are set before the bridge
        // instance is created, so both are in place before any bridge call runs.
        AppContext.setContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The banner views end up under this activity's content view, which root(), parent() and
        // container() search.
        UnityPlayer.currentActivity = activity;
        // a fresh bridge per test, as in a fresh game process
        Constructor<AdSdkBridge> ctor = AdSdkBridge.class.getDeclaredConstructor();
        ctor.setAccessible(true);
        // sInstance is assigned directly, and setAccessible is needed because the no-argument
        // constructor is not public.
        AdSdkBridge.sInstance = ctor.newInstance();
        bridge = AdSdkBridge.sInstance;
    }

    @After
    public void tearDown() {
        // failLoads is static, so resetting it here keeps a failing test from making loads fail in
        // every later test.
        MaxAdView.failLoads = false;
    }

    @Test
    public void load2ShowBannerAddsTheLayoutOnceAndShowsTheBannerInAdContainer() {
        addBannerSlot(5501, 30);

        bridge.Load2ShowBanner(5501, "");
        // After 1.9 s of looper time there is still no ad_container. The next 100 ms, which
        // reaches 2 s, is when it appears. This pins the show delay inside that window.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(0, countViews(root(), R.id.ad_container));

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        BusinessBannerLayout banner = showBanner(5501);
        assertNotNull(findAdView(banner));
        assertEquals(View.VISIBLE, findAdView(banner).getVisibility());
        assertTrue(findAdView(banner).isAutoRefreshing());

        // A second call for the same slot still leaves exactly one ad_container, so the layout is
        // added only once.
        bridge.Load2ShowBanner(5501, "");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, countViews(root(), R.id.ad_container));
    }

    @Test
    public void setBannerVisibleHidesAndShowsTheParentAndTheBanner() {
        addBannerSlot(5502, 30);
        BusinessBannerLayout banner = loadAndShow(5502);
        MaxAdView adView = findAdView(banner);

        // Hiding must set the parent to GONE, set the ad view to GONE and stop auto-refresh.
        // Showing again must restore all three and keep the same banner instance in the container.
        bridge.SetBannerVisible(false);
        idle();
        assertEquals(View.GONE, parent().getVisibility());
        assertEquals(View.GONE, adView.getVisibility());
        assertFalse(adView.isAutoRefreshing());

        bridge.SetBannerVisible(true);
        idle();
        assertEquals(View.VISIBLE, parent().getVisibility());
        assertSame(banner, container().getChildAt(0));
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertTrue(adView.isAutoRefreshing());
    }

    @Test
    public void bannerIsLoadedAgainAfterTheThresholdOfVisibleTicks() {
        addBannerSlot(5503, 30);
        BusinessBannerLayout first = loadAndShow(5503);

        // With a count of 30, the same banner is still shown after 30 one-second ticks. The 31st
        // tick brings a new banner that replaces the old one, so the container again has a single
        // child.
        tick(30);
        assertSame(first, container().getChildAt(0));

        tick(1);
        BusinessBannerLayout second = waitForBanner(first);
        assertNotSame(first, second);
        assertNotNull(findAdView(second));
        assertEquals(1, container().getChildCount());
    }

    @Test
    public void thresholdIsAtLeastTenTicksAndHiddenTicksDoNotCount() {
        // The slot asks for 3, but the threshold used is 10. The 20 ticks spent hidden do not
        // count. As in the test above, the replacement comes on the tick after the threshold, here
        // the 11th visible tick.
        addBannerSlot(5504, 3);
        BusinessBannerLayout first = loadAndShow(5504);

        bridge.SetBannerVisible(false);
        idle();
        tick(20);
        bridge.SetBannerVisible(true);
        idle();
        tick(10);
        assertSame(first, container().getChildAt(0));

        tick(1);
        assertNotSame(first, waitForBanner(first));
    }

    @Test
    public void onResumeShowsTheCachedBannerAgainOnlyWhenItsParentIsVisible() {
        // The second LoadAd puts a further ad in the cache. While the parent is hidden, onResume
        // leaves the first banner in place. Once it is visible, onResume shows the cached one.
        addBannerSlot(5505, 0);
        BusinessBannerLayout first = loadAndShow(5505);
        bridge.LoadAd(5505);
        waitFor(() -> bridge.HadCache(5505));

        bridge.SetBannerVisible(false);
        bridge.onResume();
        idle();
        assertSame(first, container().getChildAt(0));

        bridge.SetBannerVisible(true);
        bridge.onResume();
        BusinessBannerLayout second = waitForBanner(first);
        assertNotSame(first, second);
        assertNotNull(findAdView(second));
    }

    @Test
    public void slotWithoutBannerLeavesContainerEmptyUntilOneIsCached() {
        // Slot 5599 was never registered, so nothing is shown. The second slot then fails its
        // load, and the only sign of that is the listener's flag.
        bridge.Load2ShowBanner(5599, "");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, container().getChildCount());

        addBannerSlot(5506, 30);
        AtomicBoolean failed = new AtomicBoolean();
        bridge.AddAdListener(5506, new FailureListener(failed));
        MaxAdView.failLoads = true;
        bridge.Load2ShowBanner(5506, "");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(failed::get);
        assertTrue(failed.get());
        assertEquals(0, container().getChildCount());

        MaxAdView.failLoads = false;
        bridge.LoadAd(5506);
        waitFor(() -> bridge.HadCache(5506));
        // After a successful LoadAd fills the cache, toggling visibility is enough to bring a
        // banner into the empty container. waitForBanner(null) waits for any child.
        bridge.SetBannerVisible(false);
        bridge.SetBannerVisible(true);
        assertNotNull(findAdView(waitForBanner(null)));
    }

    /**
     * Reacts only to onAdFailed, setting the shared AtomicBoolean so the polling test thread sees
     * the flag. All other callbacks are ignored.
     */
    private static class FailureListener implements AdListener2 {
        private final AtomicBoolean failed;

        FailureListener(AtomicBoolean failed) {
            this.failed = failed;
        }

        @Override
        public void onAdLoaded(int adId) {
        }

        @Override
        public void onAdShow(int adId) {
        }

        @Override
        public void onAdClick(int adId) {
        }

        @Override
        public void onAdReward(int adId) {
        }

        @Override
        public void onAdClose(int adId) {
        }

        @Override
        public void onAdFailed(int adId, String message) {
            failed.set(true);
        }
    }

    /**
     * refreshIntervalSec is the tick count the refresh tests count against. put replaces any slot
     * already stored under the same id in the shared slot map.
     */
    private void addBannerSlot(int id, int refreshCount) {
        AdConfig config = new AdConfig(null);
        config.slotId = id;
        config.sortOrder = id;
        config.refreshIntervalSec = refreshCount;
        config.styleSettings.addStyle(Style.applovin_banner, "max-banner-unit");
        AdSlotConfig.getInstance().getSlots().put(id, config);
    }

    private BusinessBannerLayout loadAndShow(int slot) {
        bridge.Load2ShowBanner(slot, "");
        // Two seconds covers the show delay measured in the first test.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return showBanner(slot);
    }

    private BusinessBannerLayout showBanner(int slot) {
        BusinessBannerLayout banner = waitForBanner(null);
        assertNotNull("no banner for slot " + slot, banner);
        // Exactly one ad_container must exist in the whole tree, not just one in the container
        // lookup.
        assertEquals(1, countViews(root(), R.id.ad_container));
        return banner;
    }

    private BusinessBannerLayout waitForBanner(View old) {
        // A null old view means any first child will do. Otherwise the test waits for a child that
        // differs from the old banner. If the wait times out with the container empty, this
        // returns null. The cast assumes the first child is a BusinessBannerLayout.
        waitFor(() -> container() != null && container().getChildCount() > 0
                && container().getChildAt(0) != old);
        ViewGroup container = container();
        return container == null || container.getChildCount() == 0
                ? null : (BusinessBannerLayout) container.getChildAt(0);
    }

    // one-second ticks of the visibility ticker
    private void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(BooleanSupplier condition) {
        // If the condition already holds, end is set to now, so the loop is skipped and only the
        // final idle runs. Otherwise polling lasts up to 10 s of real time. A timeout does not
        // fail here: the callers assert afterwards.
        long end = System.currentTimeMillis() + (condition.getAsBoolean() ? 0 : 10000);
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        idle();
    }

    private ViewGroup root() {
        return activity.findViewById(android.R.id.content);
    }

    private ViewGroup parent() {
        return root().findViewById(R.id.ad_banner_parent);
    }

    private ViewGroup container() {
        return root().findViewById(R.id.ad_container);
    }

    private static MaxAdView findAdView(ViewGroup group) {
        // Only direct children are searched, and the first MaxAdView found is returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof MaxAdView) {
                return (MaxAdView) group.getChildAt(i);
            }
        }
        return null;
    }

    private static int countViews(View view, int id) {
        // The count includes the view itself and recurses through every nested ViewGroup.
        int count = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += countViews(group.getChildAt(i), id);
            }
        }
        return count;
    }
}
