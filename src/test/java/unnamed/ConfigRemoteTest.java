/*
 * Checks RemoteConfigManager end to end for one id. After init with a dedicated preference store,
 * a listener registered for id 7 must hear the update built by update(7) exactly once, with
 * fromCache false. The entry's JSON must also be stored under the key "7".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zennemex.main.utils.PreferenceStore;
import com.zennemex.main.utils.PreferenceStores;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigRemoteTest {
    private Context context;
    private PreferenceStore store;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        // A store with its own name keeps this test's keys apart from the default preferences.
        store = PreferenceStores.get(context, "config_remote_test");
    }

    private static JSONObject update(int id) throws Exception {
        // Builds an object holding one array with a single entry whose value is the given id.
        return new JSONObject("{\"\": [{\"\": " + id + "}]}");
    }

    @Test
    public void remoteUpdateIsStoredAndHeardByItsListener() throws Exception {
        RemoteConfigManager manager = new RemoteConfigManager();
        manager.init(context, store);
        manager.addListener(7, (id, fromCache) -> heard.add(id + ":" + fromCache), false);

        // Not from the server: with one, its time would go under the same key (both prefixes are hidden).
        manager.updateConfig(context, update(7), false, false, false);

        // The listener records "id:fromCache", so this expects a single call for id 7 that is not
        // from the cache.
        assertEquals("[7:false]", heard.toString());
        assertEquals("{\"\":7}", store.getString("7", null)); // the data prefix is hidden: ""
    }
}
