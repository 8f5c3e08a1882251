package unnamed;

import android.content.Context;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.PreferenceStore;
import com.zennemex.main.utils.PreferenceStores;
import com.zennemex.other.style.Style;

/**
 * Keeps persistent int counters in a named preference store, keyed by a prefix plus a style name
 * or a numeric type. Each record method increments a per-style counter and then a per-item-type
 * counter in a separate family. The total methods sum the per-style counters over Style's full or
 * reward lists. All counts start at 0 for missing keys.
 */
public class RewardCounter {
    private static final String rewardKey = StringDecoder.decode("");
    private static final String fullKey = StringDecoder.decode("");
    private static final String rewardCountKey = StringDecoder.decode("");
    private static final String levelKey = StringDecoder.decode("");
    private static final String itemCountKey = StringDecoder.decode("");

    private static final String fullItemKey = StringDecoder.decode("");
    private PreferenceStore prefs;

    public static RewardCounter instance;

    private RewardCounter(Context context) {
        // Every counter in this class shares this single store.
        prefs = PreferenceStores.get(context, StringDecoder.decode(""));
    }

    /**
     * Only the first context is used; later calls return the same object whatever context they
     * pass.
     */
    public static synchronized RewardCounter getInstance(Context context) {
        if(instance == null) {
            instance = new RewardCounter(context);
        }
        return instance;
    }

    public int getTotalFull() {
        // Sums over every style in the list; for example, stored counts of 2 and 3 with one
        // missing key give 5.
        Style[] styles = Style.getAllFull();
        int total = 0;
        for(Style style : styles) {
            total += getFullCount(style);
        }
        return total;
    }

    public int getFullCount(Style style) {
        // Keys are the prefix joined directly to the style name, so each style has its own
        // counter.
        return prefs.getInt(fullKey + style.getName(), 0);
    }

    public int getTotalRewards() {
        Style[] styles = Style.getAllReward();
        int total = 0;
        for(Style style : styles) {
            total += getRewardCount(style);
        }
        return total;
    }

    public int getRewardCount(Style style) {
        return prefs.getInt(rewardKey + style.getName(), 0);
    }

    public int getRewardTotal(Style style) {
        return prefs.getInt(rewardCountKey + style.getName(), 0);
    }

    public int getLevelCount(int level) {
        // The numeric level is appended as decimal text to the prefix.
        return prefs.getInt(levelKey + level, 0);
    }

    public int getItemCount(int itemType) {
        return prefs.getInt(itemCountKey + itemType, 0);
    }

    public int getFullItemCount(int itemType) {
        return prefs.getInt(fullItemKey + itemType, 0);
    }

    public void recordFullReward(Style style, AdRequestItem item) {
        // Reads the current value and writes back one more, so a stored 4 becomes 5. The item's
        // type then bumps the full-item counter.
        int count = getFullCount(style) + 1;
        prefs.putInt(fullKey + style.getName(), count);

        int itemType = item.getType();
        addFullItem(itemType);
    }

    public void recordRewardTotal(Style style, AdRequestItem item) {
        int count = getRewardTotal(style) + 1;
        prefs.putInt(rewardCountKey + style.getName(), count);

        // This path feeds the item type into the plain item counter rather than the full-item one.
        int itemType = item.getType();
        addItem(itemType);
    }

    public void recordReward(Style style, AdRequestItem item) {
        int count = getRewardCount(style) + 1;
        prefs.putInt(rewardKey + style.getName(), count);

        // Here the item's type is counted as a level, in the level counter family.
        int level = item.getType();
        addLevel(level);
    }

    public void recordStyleRequest(Style style, AnalyticsRequest request) {
        // These keys use a fixed literal prefix, separate from the decoded key families above; the
        // request argument is not read.
        String key = "style_request_" + style.getName();
        prefs.putInt(key, prefs.getInt(key, 0) + 1);
    }

    public void recordStyleImpression(Style style, AnalyticsRequest request) {
        String key = "style_impression_" + style.getName();
        prefs.putInt(key, prefs.getInt(key, 0) + 1);
    }

    public void recordStyleClick(Style style, AnalyticsRequest request) {
        String key = "style_click_" + style.getName();
        prefs.putInt(key, prefs.getInt(key, 0) + 1);
    }

    /**
     * Returns the new count; for example, level 3 stored as 2 is written and returned as 3.
     */
    public int addLevel(int level) {
        int levelCount = getLevelCount(level) + 1;
        prefs.putInt(levelKey + level, levelCount);
        return levelCount;
    }

    public int addItem(int itemType) {
        int itemCount = getItemCount(itemType) + 1;
        prefs.putInt(itemCountKey + itemType, itemCount);
        return itemCount;
    }

    /**
     * Same read-increment-write pattern as addItem, but in the full-item key family.
     */
    public int addFullItem(int itemType) {
        int itemCount = getFullItemCount(itemType) + 1;
        prefs.putInt(fullItemKey + itemType, itemCount);
        return itemCount;
    }
}
