/*
 * Parses a delimited string into a key-to-value map. The input is first split on ENTRY_SEPARATOR
 * into entries, and each entry is then split on PAIR_SEPARATOR into key and value. The while(true)
 * loop walks the entries with an explicit index.
 */
package unnamed;

import android.text.TextUtils;

import com.applovin.impl.sdk.EIe;

import java.util.HashMap;
import java.util.Map;

public class ParamParser {
    private static final String PAIR_SEPARATOR = EIe.EIe("Hg==");

    private static final String ENTRY_SEPARATOR = EIe.EIe("EQ==");


    /**
     * Null or empty input returns an empty, modifiable HashMap. String.split treats each separator
     * as a regular expression and drops trailing empty pieces.
     */
    public static Map<String, String> parseParams(String input) {
        HashMap<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(input)) {
            return result;
        }
        String[] entries = input.split(ENTRY_SEPARATOR);
        if (null != entries) {
            int count = entries.length;
            int index = 0;
            while (true) {
                if (index < count) {
                    String entry = entries[index];
                    if (!TextUtils.isEmpty(entry)) {
                        String[] pair = entry.split(PAIR_SEPARATOR);
                        // An entry whose first piece is empty is dropped. A lone key maps to an
                        // empty string, and pieces past the second are ignored, so key, value,
                        // extra stores the value. A repeated key keeps the last value seen,
                        // through HashMap.put.
                        if (null != pair && pair.length > 0 && !TextUtils.isEmpty(pair[0])) {
                            if (1 == pair.length) {
                                result.put(pair[0], "");
                            } else {
                                result.put(pair[0], pair[1]);
                            }
                        }
                    }
                    index++;
                    continue;
                }
                break;
            }
        }
        return result;
    }
}
