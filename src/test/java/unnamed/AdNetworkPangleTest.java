package unnamed;

import static org.junit.Assert.assertEquals;

import com.zennemex.other.style.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

// Pangle starts with the app id of the bundled config, which this build cannot read (its charset
// is a hidden string), so a slot's Pangle task stops before loading; here the task runs as
// AdContext runs it, with the SDK start passed.
@RunWith(RobolectricTestRunner.class)
public class AdNetworkPangleTest {

    @Test
    public void fullScreenVideoIsShownThenClosed() {
        assertEquals(Arrays.asList("loaded", "shown", "closed"),
                AdNetworkSlots.loadAndShow(new FullScreenVideoLoader() {
                    @Override
                    protected void runWhenReady(Runnable task) {
                        task.run();
                    }
                }, Style.pangle_full_video));
    }
}
