/*
 * Checks that AdSdkBridge's shared instance gives default answers to names it does not know, and
 * that its toString is a JSON object naming callback interfaces.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.retrofitfx.share.interf.IShareCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueriesDefaultsTest {

    private final AdSdkBridge bridge = AdSdkBridge.sInstance;

    @Test
    public void unknownAndEmptyNamesAnswerDefaults() {
        // An empty name, null and an unknown name must all behave alike. getString gives ""
        // whether its second argument is null or "parent".
        for (String name : new String[]{"", null, "no_such_query"}) {
            assertFalse(bridge.Is(name));
            assertEquals("", bridge.getString(name, null));
            assertEquals("", bridge.getString(name, "parent"));
            assertEquals(0, bridge.getInt(name));
            assertEquals(0L, bridge.getLong(name));
        }
    }

    @Test
    public void toStringIsJsonNamingCallbackInterfaces() throws Exception {
        JSONObject names = new JSONObject(bridge.toString());
        // The keys are hidden strings, all "": only the last name put stays.
        assertEquals(IShareCallback.class.getName(), names.getString(""));
    }
}
