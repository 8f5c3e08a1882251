/*
 * Keeps the per-style settings of a slot in insertion-ordered maps: the key given to addStyle, an
 * optional placement id and a priority. getStyles lists only styles added through addStyle, in the
 * order they were first added. The timeout is 30 seconds for every style.
 */
package unnamed;

import com.zennemex.other.style.Style;

import java.util.LinkedHashMap;
import java.util.Map;

// Per style of a slot: its unit id and priority.
public class StyleSettings {
    private static final long DEFAULT_TIMEOUT = 30000;

    private final Map<Style, String> unitIds = new LinkedHashMap<>();
    private final Map<Style, String> placementIds = new LinkedHashMap<>();
    private final Map<Style, Integer> priorities = new LinkedHashMap<>();

    public void addStyle(Style style, String key) {
        unitIds.put(style, key);
    }

    public void setPlacementId(Style style, String placementId) {
        placementIds.put(style, placementId);
    }

    public void setPriority(Style style, int priority) {
        priorities.put(style, priority);
    }

    // The placement id when one is set, else the key the style was added under.
    public String getUnitId(Style style) {
        String id = placementIds.get(style);
        // An empty placement id counts as unset, and when neither id exists the result is an empty
        // string, never null.
        if (id == null || id.isEmpty()) {
            id = unitIds.get(style);
        }
        return id == null ? "" : id;
    }

    public Iterable<Style> getStyles() {
        return unitIds.keySet();
    }

    public int getPriority(Style style, int fallback) {
        Integer priority = priorities.get(style);
        return priority == null ? fallback : priority;
    }

    public long getDefaultTimeout(Style style) {
        return DEFAULT_TIMEOUT;
    }
}
