/*
 * Holds pending report entries in three in-memory queues, one for LOAD, one for CLICK and a
 * default queue for every other ResultCode, each entry also persisted in an AdCacheStore. addEntry
 * writes to the store and a queue together, and removeEntry drops an entry from its queue and the
 * store and then calls loadEntries, which refills the queues from the store only when caching is
 * enabled and all queues are empty. Callers take batches with getEntries and later either remove
 * them with removeEntries, removeById or removeByIds, or call retryEntries to raise and persist
 * each retry count. One shared instance comes from getInstance, and only the first call's context
 * and flag are used.
 */
package unnamed;

import analytics.report.event.result.code.ResultCode;

import android.content.Context;

import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class CacheManager
{
    private Vector<AdCacheEntry> defaultQueue = new Vector<AdCacheEntry>();
    private Vector<AdCacheEntry> clickQueue = new Vector<AdCacheEntry>();
    private Vector<AdCacheEntry> loadQueue = new Vector<AdCacheEntry>();

    /**
     * Persistent backing for the queues; it is created in the constructor, so every instance
     * method may assume it is set.
     */
    private AdCacheStore store = null;
    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * object.
     */
    private static volatile CacheManager instance = null;
    private boolean enabled = false;

    //private constructor.
    private CacheManager(Context context, boolean enableCache)
    {
        store = AdCacheStore.create(context);
        enabled = enableCache;
        loadEntries();
    }

    // Reloads stored entries only when caching is enabled and all queues are empty.
    private void loadEntries()
    {
        if (!enabled || totalSize() > 0)
        {
            return;
        }
        // enabled is already known to be true here, so the store is always queried at this point.
        List<AdCacheEntry> entries = enabled ? store.load(1000) : null;
        if (entries != null)
        {
            for (AdCacheEntry entry: entries)
            {
                // A null entry stops the loop, so any entries after it in the loaded list are not
                // queued.
                if (entry == null) break;
                if (entry.getType() == ResultCode.CLICK)
                {
                    clickQueue.add(entry);
                }
                else if (entry.getType() == ResultCode.LOAD)
                {
                    loadQueue.add(entry);
                }
                else
                {
                    defaultQueue.add(entry);
                }
            }
        }
    }

    private boolean retryEntry(AdCacheEntry entry)
    {
        if (entry == null)
            return false;
        // The count is raised on the in-memory entry first, so it stays raised even when the store
        // update returns false.
        entry.setRetryCount(entry.getRetryCount() + 1);
        return store.update(entry.getId(), entry.getRetryCount());
    }

    public static CacheManager getInstance(Context context, boolean enableCache)
    {
        if (instance == null)
        {
            synchronized(CacheManager.class)
            {
                // Second check inside the lock stops two threads that both passed the first check
                // from each building an instance; later calls ignore their arguments.
                if (instance == null)
                {
                    instance = new CacheManager(context, enableCache);
                }
            }
        }
        return instance;
    }

    public void removeEntries(List<AdCacheEntry> entries)
    {
        if (entries == null || entries.size() == 0)
            return;
        for (AdCacheEntry entry : entries)
        {
            // Each removal can trigger loadEntries, so the queues may be refilled from the store
            // partway through this loop.
            removeEntry(entry);
        }
    }

    public int totalSize()
    {
        return defaultQueue.size() + clickQueue.size() + loadQueue.size();
    }

    public int sizeOfType(ResultCode type)
    {
        Vector<AdCacheEntry> queue = null;
        // Only IMPRESSION maps to the default queue here; any other code outside LOAD and CLICK
        // reports 0 even though addEntry queues such entries there.
        if (ResultCode.LOAD == type)
            queue = loadQueue;
        else if (ResultCode.CLICK == type)
            queue = clickQueue;
        else if (ResultCode.IMPRESSION == type)
            queue = defaultQueue;
        return queue == null ? 0 : queue.size();
    }

    public AdCacheEntry addEntry(ResultCode src, JSONObject adData)
    {
        if (adData == null)
            return null;
        AdCacheEntry entry = new AdCacheEntry(src, adData);
        // A negative id is treated as a failed insert below.
        long id = store.insert(entry);
        if (ResultCode.LOAD == src)
        {
            loadQueue.add(entry);
        }
        else if (ResultCode.CLICK == src)
        {
            clickQueue.add(entry);
        }
        else
        {
            defaultQueue.add(entry);
        }
        // The entry is queued even when the insert failed; in that case the caller gets null and
        // the entry keeps whatever id it had.
        if (id >= 0)
        {
            entry.setId(id);
            return entry;
        }
        return null;
    }

    public Vector<AdCacheEntry> getEntries(ResultCode type, int number)
    {
        Vector<AdCacheEntry> entries = new Vector<AdCacheEntry>();
        // Copies at most number entries from the front of the matching queue without removing
        // them. For example, with 5 queued and number 3 the first 3 are returned, and with number
        // 8 all 5 are returned. A type other than LOAD, CLICK or IMPRESSION yields an empty
        // vector.
        if (number < 0)
            return entries;
        if (ResultCode.LOAD == type)
        {
            if (loadQueue.size() > number)
            {
                entries.addAll(loadQueue.subList(0, number));
            }
            else if (loadQueue.size() > 0)
            {
                entries.addAll(loadQueue);
            }
        }
        else if (ResultCode.CLICK == type)
        {
            if (clickQueue.size() > number) {
                entries.addAll(clickQueue.subList(0, number));
            }
            else if (clickQueue.size() > 0) {
                entries.addAll(clickQueue);
            }
        }
        else if (ResultCode.IMPRESSION == type)
        {
            if (defaultQueue.size() > number)
            {
                entries.addAll(defaultQueue.subList(0, number));
            }
            else if (defaultQueue.size() > 0)
            {
                entries.addAll(defaultQueue);
            }
        }
        return entries;
    }

    public void removeById(long id)
    {
        for (AdCacheEntry entry: defaultQueue)
        {
            if (entry != null && id == entry.getId())
            {
                removeEntry(entry);
                // Returning right away matters because removeEntry changes the queue being
                // iterated, and continuing the fail-fast iteration would throw
                // ConcurrentModificationException.
                return;
            }
        }
        for (AdCacheEntry entry: clickQueue)
        {
            if (entry != null && id == entry.getId())
            {
                removeEntry(entry);
                return;
            }
        }
        for (AdCacheEntry entry: loadQueue)
        {
            if (entry != null && id == entry.getId()) {
                removeEntry(entry);
                break;
            }
        }
    }

    public void removeEntry(AdCacheEntry entry)
    {
        if (entry == null)
            return;
        // Only IMPRESSION, CLICK and LOAD entries are taken out of a queue; for any other type the
        // store row is still deleted below.
        if (entry.getType() == ResultCode.IMPRESSION)
        {
            defaultQueue.remove(entry);
        }
        else if (entry.getType() == ResultCode.CLICK)
        {
            clickQueue.remove(entry);
        }
        else if (entry.getType() == ResultCode.LOAD)
        {
            loadQueue.remove(entry);
        }
        store.delete(entry.getId());
        // After every removal the queues are refilled from the store once they are all empty.
        loadEntries();
    }

    public void retryEntries(List<AdCacheEntry> entries)
    {
        for (AdCacheEntry entry: entries)
        {
            retryEntry(entry);
        }
    }

    public void removeByIds(long[] ids)
    {
        if (ids == null || ids.length == 0)
            return;

        for (long id: ids)
        {
            boolean removed = false;
            for (AdCacheEntry entry: defaultQueue)
            {
                if (entry != null && id == entry.getId())
                {
                    removeEntry(entry);
                    removed = true;
                    // Leaving the loop right after removeEntry avoids iterating a queue that was
                    // just modified; the flag then skips the remaining queues for this id.
                    break;
                }
            }
            if (removed) continue;
            for (AdCacheEntry entry: clickQueue)
            {
                if (entry != null && id == entry.getId())
                {
                    removeEntry(entry);
                    removed = true;
                    break;
                }
            }
            if (removed) continue;
            for (AdCacheEntry entry: loadQueue)
            {
                if (entry != null && id == entry.getId())
                {
                    removeEntry(entry);
                    break;
                }
            }
        }
    }
}
