package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zennemex.main.utils.PreferenceStore;
import com.zennemex.main.utils.PreferenceStores;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigRemoteTest {
    private Context context;
    private PreferenceStore store;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        AppContext.setContext(context);
        store = PreferenceStores.get(context, "config_remote_test");
    }

    private static JSONObject update(int id) throws Exception {
        return new JSONObject("{\"\": [{\"\": " + id + "}]}");
    }

    @Test
    public void remoteUpdateIsStoredAndHeardByItsListener() throws Exception {
        RemoteConfigManager manager = new RemoteConfigManager();
        manager.init(context, store);
        manager.addListener(7, (id, fromCache) -> heard.add(id + ":" + fromCache), false);

        manager.updateConfig(context, update(7), false, false, false);

        assertEquals("[7:false]", heard.toString());
        assertEquals("{\"\":7}", store.getString("7", null));
    }

    @Test
    public void storedUpdateIsReadBackAfterRestartAndReachesTheGame() throws Exception {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        manager.init(context, store);
        final CountDownLatch posted = new CountDownLatch(2);
        AbListener game = (expName, config) -> {
            heard.add(expName);
            posted.countDown();
        };
        AdSdkBridge.sInstance.AddAbListener("ab_test", game);

        manager.updateConfig(context, update(101), false, false, false);
        assertEquals("[ab_test]", heard.toString());

        AdSdkBridge.sInstance.PostAbRequest("ab_test");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(posted.await(5, TimeUnit.SECONDS));

        RemoteConfigManager restarted = new RemoteConfigManager();
        restarted.addListener(101, (id, fromCache) -> heard.add(id + ":" + fromCache), false);
        restarted.init(context, store);
        assertEquals("[ab_test, ab_test, 101:true]", heard.toString());
    }
}
