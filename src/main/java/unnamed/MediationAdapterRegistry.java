/*
 * Maps an ad info class name to its provider in a plain HashMap. put replaces any earlier entry,
 * get returns null when a name is absent, and getRegistry exposes the live map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MediationAdapterRegistry {
    private Map<String, AdInfoProvider> registry;

    public MediationAdapterRegistry() {
        registry = new HashMap<>();
    }

    public Map<String, AdInfoProvider> getRegistry() {
        return registry;
    }

    public AdInfoProvider get(String className) {
        return registry.get(className);
    }

    public void put(String adInfoClassName, AdInfoProvider adInfo) {
        registry.put(adInfoClassName, adInfo);
    }
}
