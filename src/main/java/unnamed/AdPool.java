/*
 * Keeps ad entries in lists grouped by an integer bucket key, and hands out the best entry for a
 * context that names a primary key and a secondary key. Before searching, acquire pulls entries
 * for both keys from cached batches through the shared ad queue and files them with add. It then
 * searches the primary bucket and falls back to the secondary one. count, remove and releaseAll
 * work on the same two buckets.
 */
package unnamed;

import com.zennemex.main.business.BusinessStrings;
import com.zennemex.main.utils.Logger2;
import com.zennemex.other.style.Style;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdPool {
    private final static String logTag = BusinessStrings.resolve("");

    /**
     * The lists are copy-on-write, so the loops below can remove entries from the list they walk
     * without a ConcurrentModificationException; each loop sees the snapshot taken when it began.
     */
    private HashMap<Integer, CopyOnWriteArrayList<AdData>> bucketsByKey = new HashMap<>();

    public void releaseAll(AdContext context) {

        int primaryId = context.getParams().primary.id;
        int secondaryId = context.getParams().secondary.id;

        for (int layer : new int[]{primaryId, secondaryId}) {
            CopyOnWriteArrayList<AdData> store = this.bucketsByKey.get(layer);
            if (store == null || store.isEmpty()) continue;

            for (AdData item : store) {
                if (item == null) {
                    // remove(null) drops the first null element in the list.
                    store.remove(item);
                    continue;
                }
                // available entries are kept, the rest are destroyed and dropped
                if (item.isAvailable()) {
                    continue;
                }
                item.destroy();
                store.remove(item);
            }
        }
    }

    /**
     * Entries are filed under their own bucket key, not a context's. Null input is ignored, a
     * bucket list is created on first use, and an entry already present (by equals) is not added
     * twice.
     */
    public void add(AdData entry) {
        if (entry == null) return;
        int key = entry.getBucketKey();

        CopyOnWriteArrayList<AdData> bucket = this.bucketsByKey.get(key);
        if (bucket == null) {
            bucket = new CopyOnWriteArrayList<>();
            this.bucketsByKey.put(key, bucket);
        }
        if (bucket.contains(entry)) {
            return;
        }
        bucket.add(entry);
    }

    /**
     * Same as acquire with availableOnly set, so entries that report not available are skipped.
     */
    public AdData obtain(AdContext context) {
        return acquire(context, true);
    }


    /**
     * Fills both buckets from the config cache, then searches the primary bucket, and the
     * secondary one only if that finds nothing. The secondary fill and search are skipped when
     * both ids are equal. Returns null for a null context or when neither bucket has a match.
     */
    public AdData acquire(AdContext context, boolean availableOnly) {
        if (context == null) return null;

        int primaryId = context.getParams().primary.id;
        int secondaryId = context.getParams().secondary.id;

        fillFromCache(primaryId, context);

        if (primaryId != secondaryId) {
            fillFromCache(secondaryId, context);
        }

        log(BusinessStrings.resolve("") + primaryId + BusinessStrings.resolve(""));
        AdData result = this.findBest(primaryId, context, availableOnly);
        if (result != null) {
            log(BusinessStrings.resolve("") + primaryId + BusinessStrings.resolve("") + result.getStyle());
            return result;
        }

        if (primaryId != secondaryId) {
            log(BusinessStrings.resolve("") + secondaryId + BusinessStrings.resolve(""));
            AdData secondaryResult = this.findBest(secondaryId, context, availableOnly);
            if (secondaryResult != null) {

                log(BusinessStrings.resolve("") + secondaryId + BusinessStrings.resolve("") + secondaryResult.getStyle());
                return secondaryResult;
            }
        }

        return null;
    }

    /**
     * Asks the shared ConfigCache for the batch stored under this key and, when there is one,
     * moves matching queued entries into the pool.
     */
    private void fillFromCache(int dataLayer, AdContext context) {
        ConfigCache configCache = ConfigCache.getInstance();
        AdBatch cached = configCache.loadConfig(dataLayer);
        if (cached != null) {
            log(BusinessStrings.resolve("") + dataLayer + BusinessStrings.resolve(""));
            fetchFromBatch(context, cached);
        }
    }

    /**
     * Returns the passing entry with the lowest priority rank, or null. The style sets come from
     * the primary params even when the secondary bucket is searched. A null or empty set applies
     * no filter, and exclusion is checked before the allowed set. Only a strictly lower score
     * replaces the current best, so ties keep the earlier entry: ranks 3, 1, 1 select the second
     * entry.
     */
    private AdData findBest(int dataLayer, AdContext context, boolean availableOnly) {
        Set<Style> accept = context.getParams().primary.allowedStyles;
        Set<Style> exclude = context.getParams().primary.excludedStyles;

        AdData result = null;
        int bestScore = Integer.MAX_VALUE;
        CopyOnWriteArrayList<AdData> store = this.bucketsByKey.get(dataLayer);

        if (store == null || store.isEmpty()) {
            return result;
        }

        for (AdData item : store) {
            if (item == null) {
                continue;
            }

            Style style = item.getStyle();
            if (availableOnly && !item.isAvailable()) {
                continue;
            }
            int score = item.getPriority().getRank();
            if (exclude != null && exclude.size() > 0 && exclude.contains(style)) {
                context.log(BusinessStrings.resolve("") + style + BusinessStrings.resolve("") + score);
                continue;
            }
            if (accept != null && accept.size() > 0 && !accept.contains(style)) {
                context.log(BusinessStrings.resolve("") + style);
                continue;
            }
            if (score < bestScore) {
                context.log(BusinessStrings.resolve("") + item.getStyle().getName() + BusinessStrings.resolve("") + score);
                result = item;
                bestScore = score;
            } else {

                context.log(BusinessStrings.resolve("") + bestScore + BusinessStrings.resolve("") + item.getStyle().getName() + BusinessStrings.resolve("") + score + BusinessStrings.resolve(""));
            }
        }
        return result;
    }

    /**
     * Refreshes the shared queue and stops if it is empty. Otherwise it polls one entry per batch
     * item by type and variant, marks it consumed in the queue and adds it to the pool, where it
     * lands under its own bucket key.
     */
    private void fetchFromBatch(AdContext context, AdBatch batch) {
        AdQueue adQueue = AdQueue.getInstance();
        adQueue.refresh();
        if (adQueue.getQueue() == null || adQueue.getQueue().size() == 0 ) {
            log(BusinessStrings.resolve(""));
            return;
        }

        for (AdRequestItem configItem : batch.getItems()) {
            AdData result = adQueue.poll(configItem.getType(), configItem.getVariant());
            if (result != null) {
                log(BusinessStrings.resolve("") + result.getStyle() + BusinessStrings.resolve("") + configItem.getVariant());
                adQueue.consume(result);
                add(result);
            }
        }
    }


    /**
     * Sums the sizes of the two buckets, counting unavailable entries too. Sizes 3 and 2 give 5;
     * when both ids are equal the bucket is counted once, giving 3.
     */
    public int count(AdContext context) {
        if (context == null) return 0;

        int primaryId = context.getParams().primary.id;
        int secondaryId = context.getParams().secondary.id;

        int count = 0;
        CopyOnWriteArrayList<AdData> primaryStore = this.bucketsByKey.get(primaryId);
        if (primaryStore != null && !primaryStore.isEmpty()) {
            count = primaryStore.size();
        }
        CopyOnWriteArrayList<AdData> secondaryStore = this.bucketsByKey.get(secondaryId);
        if (primaryId != secondaryId && secondaryStore != null && !secondaryStore.isEmpty()) {
            count += secondaryStore.size();
        }
        return count;
    }

    /**
     * Removes the entry from the primary bucket if it is there, otherwise from the secondary one,
     * and reports whether a list changed. An entry present in both is removed only from the
     * primary.
     */
    public boolean remove(AdContext context, AdData entry) {
        if (context == null) return false;

        int primaryId = context.getParams().primary.id;
        int secondaryId = context.getParams().secondary.id;

        CopyOnWriteArrayList<AdData> primaryStore = this.bucketsByKey.get(primaryId);
        if (primaryStore != null && !primaryStore.isEmpty() && primaryStore.contains(entry)) {
            return primaryStore.remove(entry);
        }
        CopyOnWriteArrayList<AdData> secondaryStore = this.bucketsByKey.get(secondaryId);
        if (secondaryStore != null && !secondaryStore.isEmpty() && secondaryStore.contains(entry)) {
            return secondaryStore.remove(entry);
        }
        return false;
    }

    private void log(String message) {
        Logger2.log(logTag, message);
    }

}
