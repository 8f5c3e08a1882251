package unnamed;

import static org.junit.Assert.assertEquals;

import com.zennemex.other.style.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

// The Chartboost tasks' canLoad() probes a hidden class name, which is "" in this build, so a slot
// never gets to them; here each runs as AdContext runs a task, with only that probe passed.
@RunWith(RobolectricTestRunner.class)
public class AdNetworkChartboostTest {

    @Test
    public void interstitialDisplayIsReportedAsShownThenClosed() {
        assertEquals(Arrays.asList("loaded", "shown", "closed"),
                AdNetworkSlots.loadAndShow(new ChartboostInterstitialAdapter() {
                    @Override
                    protected boolean canLoad() {
                        return true;
                    }
                }, Style.chartboost_full));
    }

    @Test
    public void rewardedVideoIsShownRewardedThenClosed() {
        assertEquals(Arrays.asList("loaded", "shown", "reward", "closed"),
                AdNetworkSlots.loadAndShow(new ChartboostRewardedAd() {
                    @Override
                    protected boolean canLoad() {
                        return true;
                    }
                }, Style.chartboost_rewards_video));
    }
}
