/*
 * Turns a list of ad size objects into a JSON array of objects with "w" and "h" keys, skipping
 * null entries.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SizeJsonConverter {
    @NonNull
    public static JSONArray toJsonArray(@NonNull List<sg.bigo.ads.api.gvz7AO> adSizes) {
        JSONArray sizeArray = new JSONArray();
        for (sg.bigo.ads.api.gvz7AO adSize : adSizes) {
            if (adSize != null) {
                JSONObject sizeObj = new JSONObject();
                try {
                    sizeObj.put("w", adSize.Na());
                    sizeObj.put("h", adSize.TH98());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sizeArray.put(sizeObj);
            }
        }
        return sizeArray;
    }
}
