package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zennemex.main.request.RequestManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A slot {"": 3}: every hidden key reads 3, so the interval is 3 s, the count limit 3, the share 3%.
@RunWith(RobolectricTestRunner.class)
public class ConfigRequestManagerTest {
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        AppContext.setContext(context);
    }

    private RequestManager slot(int value) throws Exception {
        RequestManager manager = new RequestManager(new AdConfig(new JSONObject("{\"\": " + value + "}")));
        manager.loadConfig();
        return manager;
    }

    private void setUserGroup(int group) {
        context.getSharedPreferences("request_history", Context.MODE_PRIVATE).edit().putInt("group", group).commit();
    }

    @Test
    public void intervalLetsTheFirstRequestThroughAndStopsTheNextOne() throws Exception {
        RequestManager manager = slot(3);
        assertTrue(manager.checkTimeLimit());

        manager.timer.record();
        assertFalse(manager.checkTimeLimit());
        assertFalse(slot(3).checkTimeLimit());
    }

    @Test
    public void countStopsAtTheLimit() throws Exception {
        RequestManager manager = slot(3);
        manager.timer.record();
        manager.timer.record();
        assertTrue(manager.checkCountLimit());

        manager.timer.record();
        assertFalse(manager.checkCountLimit());
    }

    @Test
    public void groupBelowTheShareProceedsAndOthersDoNot() throws Exception {
        setUserGroup(2);
        assertTrue(slot(3).canProceed());

        setUserGroup(3);
        assertFalse(slot(3).canProceed());
        assertTrue(slot(0).canProceed());
    }

    @Test
    public void noLimitsLetEveryRequestThrough() throws Exception {
        RequestManager manager = slot(0);
        manager.timer.record();
        assertTrue(manager.checkTimeLimit());
        assertTrue(manager.checkCountLimit());
    }
}
