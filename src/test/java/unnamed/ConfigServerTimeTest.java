/*
 * Sets a fixed server time on ServerTimeClock and checks who hears it. A listener added through
 * AdSdkBridge must receive a time within 5 s of the value set. A listener added and then removed
 * must hear nothing. The clock must report itself synced, with getNetworkTime close to the value.
 * The latch waits up to 5 s because setServerTimeAsync delivers the time later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigServerTimeTest {

    @Test
    public void serverTimeReachesAddedNtpListenersOnly() throws Exception {
        ServerTimeClock clock = ServerTimeClock.INSTANCE;
        clock.init(RuntimeEnvironment.getApplication());
        final CountDownLatch synced = new CountDownLatch(1);
        final long[] kept = new long[1];
        final List<Long> removedHeard = new ArrayList<>();
        NtpListener keptListener = time -> {
            kept[0] = time;
            synced.countDown();
        };
        NtpListener removed = removedHeard::add;
        AdSdkBridge.sInstance.AddNtpListener(keptListener);
        AdSdkBridge.sInstance.AddNtpListener(removed);
        AdSdkBridge.sInstance.RemoveNtpListener(removed);

        long serverTime = 1_700_000_000_000L;
        clock.setServerTimeAsync(serverTime);

        assertTrue(synced.await(5, TimeUnit.SECONDS));
        // The delivered time may have moved on since it was set, so it is accepted within a 5 s
        // window above the server time.
        assertTrue(kept[0] >= serverTime && kept[0] < serverTime + 5000);
        assertTrue(clock.isSynced());
        // The removed listener is checked only after the latch released, when the update has
        // already reached the listeners.
        assertTrue(removedHeard.isEmpty());
        assertEquals(serverTime, clock.getNetworkTime(), 5000);
    }
}
