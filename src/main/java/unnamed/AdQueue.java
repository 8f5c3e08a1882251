package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Loaded ads waiting for a pool to take them, matched by type and variant.
public class AdQueue {
    private static final AdQueue instance = new AdQueue();
    private final CopyOnWriteArrayList<AdData> queue = new CopyOnWriteArrayList<>();

    public static AdQueue getInstance() {
        return instance;
    }

    public void add(AdData adData) {
        if (adData != null && !queue.contains(adData)) {
            queue.add(adData);
        }
    }

    // Drops the ads that can no longer be shown.
    public void refresh() {
        for (AdData adData : queue) {
            if (!adData.isAvailable()) {
                queue.remove(adData);
            }
        }
    }

    public List<AdData> getQueue() {
        return queue;
    }

    public AdData poll(int type, String variant) {
        for (AdData adData : queue) {
            if (adData.getAdType() == type && variant.equals(adData.getVariant())) {
                return adData;
            }
        }
        return null;
    }

    public void consume(AdData adData) {
        queue.remove(adData);
    }
}
