/*
 * Static config key names under the Mtg group, resolved once when the class loads.
 */
package unnamed;

import com.zennemex.main.business.BusinessStrings;

public class ConfigKeys {

    public static class Mtg {
        public static final String ROOT = BusinessStrings.resolve("");
        public static final String PLACEMENTS = BusinessStrings.resolve("");
    }
}
