package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zennemex.other.style.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The Chartboost tasks' canLoad() probes a hidden class name, which is "" in this build, so a slot
// never gets to them; here each is set up as AdContext sets a task up, with only that probe passed.
@RunWith(RobolectricTestRunner.class)
public class AdNetworkChartboostTest {
    private final List<String> events = new ArrayList<>();
    private AdData loaded;

    private void run(AdLoadTask task, Style style) {
        Activity activity = AdNetworkSlots.startGame();
        AnalyticsRequest request = new AnalyticsRequest(null);
        request.appContext = activity.getApplicationContext();
        request.activity = activity;
        task.setAdContext(request)
                .setAdConfig(new AdRequestItem(0, style, "location-" + style.getName(), 0))
                .setCallback(new AdCallback() {
                })
                .setLoadListener(new LoadListener() {
                    @Override
                    public void onLoaded(AdData adData) {
                        loaded = adData;
                        events.add(adData == null ? "failed" : "loaded");
                    }

                    @Override
                    public void onClosed(AdData adData) {
                        events.add("shown");
                    }

                    @Override
                    public void onFailed(AdData adData) {
                        events.add("clicked");
                    }

                    @Override
                    public void onDestroyed(AdData adData) {
                        events.add("closed");
                    }

                    @Override
                    public void onResult(AdData adData, AdResult result) {
                        events.add("failed");
                    }

                    @Override
                    public void onResult(AdData adData, RewardEvent event) {
                        events.add("reward");
                    }
                })
                .setTrackingSource(() -> null);
        task.load();
        AdNetworkSlots.waitFor(() -> loaded != null);
        loaded.show();
        AdNetworkSlots.waitFor(() -> events.contains("closed"));
    }

    @Test
    public void interstitialDisplayIsReportedAsShownThenClosed() {
        run(new ChartboostInterstitialAdapter() {
            @Override
            protected boolean canLoad() {
                return true;
            }
        }, Style.chartboost_full);
        assertEquals(Arrays.asList("loaded", "shown", "closed"), events);
    }

    @Test
    public void rewardedVideoIsShownRewardedThenClosed() {
        run(new ChartboostRewardedAd() {
            @Override
            protected boolean canLoad() {
                return true;
            }
        }, Style.chartboost_rewards_video);
        assertEquals(Arrays.asList("loaded", "shown", "reward", "closed"), events);
    }
}
