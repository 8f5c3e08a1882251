/*
 * Builds, for each slot id, the list of ad requests from that slot's style settings, sorted by
 * rank, and caches it for later calls.
 */
package unnamed;

import com.zennemex.other.style.Style;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

// The request list of each slot, built once from its StyleSettings, best rank first.
public class ConfigCache {
    private static final ConfigCache instance = new ConfigCache();
    private final HashMap<Integer, AdBatch> batches = new HashMap<>();

    public static ConfigCache getInstance() {
        return instance;
    }

    /**
     * An unknown slot returns null and nothing is cached, so a later call tries again. A built
     * batch is returned as the same object each time.
     */
    public synchronized AdBatch loadConfig(int slot) {
        AdBatch batch = batches.get(slot);
        if (batch == null) {
            AdConfig config = AdSlotConfig.getInstance().getSlot(slot);
            if (config == null) {
                return null;
            }
            batch = new AdBatch();
            // Each style gets its position as the rank hint: the first style gets 0, the next 1,
            // and so on.
            int rank = 0;
            for (Style style : config.styleSettings.getStyles()) {
                batch.getItems().add(new AdRequestItem(config.sortOrder, style,
                        config.styleSettings.getUnitId(style), config.styleSettings.getPriority(style, rank++)));
            }
            // Sorted ascending by rank. Collections.sort is stable, so equal ranks keep style
            // order: ranks 2, 1, 2 give the second style, then the first, then the third.
            Collections.sort(batch.getItems(), Comparator.comparingInt(item -> item.getPriority().getRank()));
            batches.put(slot, batch);
        }
        return batch;
    }
}
