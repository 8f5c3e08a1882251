/*
 * Tests the gates of RequestManager. slot(limit) builds an AdConfig whose interval, sortOrder and
 * percentage all equal the limit, then loads it. history.record() counts a request against the
 * slot, and the tests check the time, count and user-share gates against it. setUserGroup writes
 * the user's group into the "request_history" preferences before a manager is built.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennemex.main.request.RequestManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigRequestManagerTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
    }

    // A slot whose interval is `limit` s, count limit `limit` and share of users `limit` %.
    private RequestManager slot(int limit) {
        AdConfig config = new AdConfig(null);
        config.minIntervalSec = limit;
        config.sortOrder = limit;
        config.percentage = limit;
        RequestManager manager = new RequestManager(config);
        manager.loadConfig();
        return manager;
    }

    private void setUserGroup(int group) {
        // commit() writes synchronously, so the manager created next already sees the group.
        context.getSharedPreferences("request_history", Context.MODE_PRIVATE).edit().putInt("group", group).commit();
    }

    @Test
    public void intervalLetsTheFirstRequestThroughAndStopsTheNextOne() {
        RequestManager manager = slot(3);
        assertTrue(manager.checkTimeLimit());

        manager.history.record();
        assertFalse(manager.checkTimeLimit());
        // A newly built manager with the same limit is also blocked, so the recorded request
        // outlives the instance that recorded it.
        assertFalse(slot(3).checkTimeLimit());
    }

    @Test
    public void countStopsAtTheLimit() {
        RequestManager manager = slot(3);
        manager.history.record();
        manager.history.record();
        // With a limit of 3, two recorded requests still pass. The third reaches the limit and
        // blocks.
        assertTrue(manager.checkCountLimit());

        manager.history.record();
        assertFalse(manager.checkCountLimit());
    }

    @Test
    public void groupBelowTheShareProceedsAndOthersDoNot() {
        setUserGroup(2);
        // Group 2 is below a 3 % share and proceeds, while group 3 does not. A share of 0 lets
        // group 3 through, so 0 turns the share gate off.
        assertTrue(slot(3).canProceed());

        setUserGroup(3);
        assertFalse(slot(3).canProceed());
        assertTrue(slot(0).canProceed());
    }

    @Test
    public void noLimitsLetEveryRequestThrough() {
        RequestManager manager = slot(0);
        manager.history.record();
        // Limits of 0 switch off both the interval and count gates, even after a recorded request.
        assertTrue(manager.checkTimeLimit());
        assertTrue(manager.checkCountLimit());
    }
}
