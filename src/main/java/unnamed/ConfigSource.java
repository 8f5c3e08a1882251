/*
 * Reads the ids object from the bundled client config. It keeps it for lookups by name and copies
 * every value into slotIds.
 */
package unnamed;

import android.content.Context;

import com.zennemex.main.config.StringLookup;
import com.zennemex.main.utils.ConfigStore;

import java.util.Iterator;

import org.json.JSONObject;

/** The remote config ids the client config names: name -> id. */
public class ConfigSource {
    public int[] slotIds;
    private JSONObject ids;

    /**
     * Null when there is no client config or it has no ids object.
     */
    public static ConfigSource from(Context context) {
        JSONObject client = ConfigStore.getClientConfig(context);
        if (client == null) {
            return null;
        }
        JSONObject ids = client.optJSONObject(StringLookup.lookup(""));
        if (ids == null) {
            return null;
        }
        ConfigSource source = new ConfigSource();
        source.ids = ids;
        // Values fill slotIds in key iteration order; a value that is not a number becomes 0.
        source.slotIds = new int[ids.length()];
        int i = 0;
        for (Iterator<String> it = ids.keys(); it.hasNext(); ) {
            source.slotIds[i++] = ids.optInt(it.next());
        }
        return source;
    }

    public int getId(String name) {
        // An unknown name gives 0.
        return ids.optInt(name);
    }
}
