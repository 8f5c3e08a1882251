/*
 * Tests the interstitial and rewarded SCAR adapters against stubbed ad classes, running every
 * posted callback by idling Robolectric's main looper. Each adapter gets a signals holder, a
 * config, an error handler and an event listener. The handler appends whatever it receives to
 * errors, and the listener appends short tags to events, so a test checks behaviour by the order
 * of those tags. The usual flow is loadAd, idle, show, idle. tearDown resets the static
 * InterstitialAd.failLoads so a failing-load test does not leak into the next one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.Na;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostedScarTest {
    /**
     * A set-up Activity serves both as the adapters' context and as the activity that show needs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Context context = activity;
    /**
     * "gma-unit" must become the loaded ad's unit id, and "ad-string" must reach the request's ad
     * info.
     */
    private final AdConfig3 config = new AdConfig3("gma-unit", "ad-string");
    /**
     * Checked by identity, so the request must carry this very instance.
     */
    private final QueryInfo queryInfo = new QueryInfo("query");
    private final List<String> events = new ArrayList<>();
    private final List<Na> errors = new ArrayList<>();
    private final com.unity3d.scar.adapter.common.l7O errorHandler = errors::add;
    /**
     * Recorded as "callback loaded". The expected lists put it after the listener's "loaded", so
     * the listener is notified first.
     */
    private final AdLoadCallback loaded = () -> events.add("callback loaded");

    private final com.unity3d.scar.adapter.common.ga4iOC interstitialEvents =
            new com.unity3d.scar.adapter.common.ga4iOC() {
                public void onAdLoaded() { events.add("loaded"); }
                // A failure is tagged with its code, so code 3 gives "failed 3".
                public void onAdFailedToLoad(int code, String message) { events.add("failed " + code); }
                public void onAdOpened() { events.add("opened"); }
                public void onAdClosed() { events.add("closed"); }
                public void onAdClicked() { events.add("clicked"); }
            };

    private final com.unity3d.scar.adapter.common.gvz7AO rewardedEvents =
            new com.unity3d.scar.adapter.common.gvz7AO() {
                public void onAdLoaded() { events.add("loaded"); }
                public void onAdFailedToLoad(int code, String message) { events.add("failed " + code); }
                public void onAdOpened() { events.add("opened"); }
                public void onAdClosed() { events.add("closed"); }
                public void onUserEarnedReward() { events.add("reward"); }
            };

    /**
     * A fresh holder for each adapter, holding the shared queryInfo under "gma-unit".
     */
    private QueryInfoHolder signals() {
        QueryInfoHolder holder = new QueryInfoHolder("gma-unit");
        holder.setQueryInfo(queryInfo);
        return holder;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including those the stubs post for loads and
        // shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertRequestCarriesTheSignals(AdRequest request) {
        assertSame(queryInfo, request.getAdInfo().getQueryInfo());
        assertEquals("ad-string", request.getAdInfo().getAdString());
    }

    @After
    public void tearDown() {
        // A static flag, so it must be cleared even when a test fails.
        InterstitialAd.failLoads = false;
    }

    @Test
    public void interstitialLoadsWithTheQueryInfoAndShows() {
        ScarInterstitialAdapter adapter =
                new ScarInterstitialAdapter(context, signals(), config, errorHandler, interstitialEvents);
        adapter.loadAd(loaded);
        idle();
        assertEquals("gma-unit", adapter.ad.getAdUnitId());
        assertRequestCarriesTheSignals(adapter.ad.getAdRequest());

        adapter.show(activity);
        idle();
        assertEquals(List.of("loaded", "callback loaded", "opened", "closed"), events);
        assertEquals(0, errors.size());
    }

    @Test
    public void rewardedLoadsWithTheQueryInfoShowsAndRewards() {
        ScarRewardedAd adapter = new ScarRewardedAd(context, signals(), config, errorHandler, rewardedEvents);
        adapter.loadAd(loaded);
        idle();
        assertEquals("gma-unit", adapter.ad.getAdUnitId());
        assertRequestCarriesTheSignals(adapter.ad.getAdRequest());

        adapter.show(activity);
        idle();
        // The rewarded flow adds "reward" between "opened" and "closed".
        assertEquals(List.of("loaded", "callback loaded", "opened", "reward", "closed"), events);
        assertEquals(0, errors.size());
    }

    @Test
    public void showBeforeLoadReachesTheErrorHandler() {
        // Neither adapter has loaded, so each show must report to the error handler and fire no
        // listener event.
        new ScarInterstitialAdapter(context, signals(), config, errorHandler, interstitialEvents).show(activity);
        new ScarRewardedAd(context, signals(), config, errorHandler, rewardedEvents).show(activity);
        idle();
        assertEquals(2, errors.size());
        for (Na error : errors) {
            assertEquals(Na.AD_NOT_LOADED, error.getCode());
            assertSame(config, error.getAdConfig());
        }
        assertEquals(0, events.size());
    }

    @Test
    public void loadWithoutSignalsIsAQueryNotFoundError() {
        // Passing no signals holder must stop the load before any ad is created.
        ScarInterstitialAdapter adapter =
                new ScarInterstitialAdapter(context, null, config, errorHandler, interstitialEvents);
        adapter.loadAd(loaded);
        idle();
        assertNull(adapter.ad);
        assertEquals(1, errors.size());
        assertEquals(Na.QUERY_NOT_FOUND, errors.get(0).getCode());
    }

    @Test
    public void failedLoadReachesTheScarListenerAndLeavesNoAd() {
        InterstitialAd.failLoads = true;
        ScarInterstitialAdapter adapter =
                new ScarInterstitialAdapter(context, signals(), config, errorHandler, interstitialEvents);
        adapter.loadAd(loaded);
        idle();
        // The failure reaches only the listener: neither "callback loaded" nor an error is
        // recorded.
        assertEquals(List.of("failed 3"), events);
        adapter.show(activity);
        // Checked without idling, so the error must be reported before show returns.
        assertEquals(Na.AD_NOT_LOADED, errors.get(0).getCode());
    }
}
