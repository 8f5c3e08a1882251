/*
 * Holds a slot's request items. Both getters return the same live list, so edits made through
 * either are seen by both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdBatch {
    private final List<AdRequestItem> items = new ArrayList<>();

    public List<AdRequestItem> getRequests() {
        return items;
    }

    public List<AdRequestItem> getItems() {
        return items;
    }
}
