/*
 * Singleton that decides, per ad type, which label the max-priority requests in an ad batch should
 * carry, based on whether two ad stores report a valid state. init must run before any other
 * instance method, since it creates both stores. resetKey and activateKey route a key string to
 * the store it matches. applyPriority asks resolveLabel for a label picked from the type's
 * AdLabelConfig and rewrites the matching items. It also remembers the first label it replaced for
 * each type, so it can put that label back when nothing resolves.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zennemex.main.config.SdkManager;
import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.ConfigManager;
import com.zennemex.main.utils.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AdConfigManager instance;
    public static final String TAG = StringDecoder.decode("");
    /**
     * Not final: init may replace this and secondaryKey with non-empty config values, but only
     * while logging is enabled.
     */
    public static String primaryKey = StringDecoder.decode("");

    public static String secondaryKey = StringDecoder.decode("");

    AdStore primaryStore;

    AdStore secondaryStore;

    /**
     * Per ad type, the first label that applyPriority overwrote. It is written once per type and
     * never cleared here. It is a plain HashMap with no locking.
     */
    Map<Integer, String> cachedNames = new HashMap();
    /**
     * Static while the stores are instance fields; it guards init for the whole process, so a
     * second call keeps the first stores.
     */
    private static boolean initialized = false;
    Context appContext;

    private AdConfigManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing for an unknown key. If both keys are equal, only the primary store is reset. It
     * needs init first, or the store fields are still null.
     */
    public void resetKey(int adType, String adKey) {
        if (primaryKey.equals(adKey)) {
            primaryStore.reset(adType);
        } else if (secondaryKey.equals(adKey)) {
            secondaryStore.reset(adType);
        }
    }

    public void init(Context context) {
        if (initialized) {
            return;
        }
        // The stores get the application context, so an Activity passed in is not held.
        appContext = context.getApplicationContext();
        primaryStore = new PrimaryAdStore(appContext);
        secondaryStore = new SecondaryAdStore(appContext);
        if (Logger2.isEnabled()) {
            String pkey = ConfigManager
                    .getString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(pkey)) {
                primaryKey = pkey;
                Logger2.debug(TAG, String.format(StringDecoder.decode(""), pkey));
            }
            String skey = ConfigManager
                    .getString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(skey)) {
                secondaryKey = skey;
                Logger2.debug(TAG, String.format(StringDecoder.decode(""), skey));
            }
        }
        Logger2.debug(TAG,
                String.format(StringDecoder.decode(""), primaryKey,
                    secondaryKey));
        // Set only after both stores exist and the keys are settled; later calls return at the
        // top.
        initialized = true;
    }

    /**
     * Only items whose priority isMax are touched. Example: the label resolves to "A" and the max
     * items are labelled "B" and "A". The first item becomes "A" and cachedNames[type] becomes
     * "B". A later call where no label resolves sets those items back to "B".
     */
    public void applyPriority(int adType, AdBatch adBatch) {
        String maxAdName = resolveLabel(adType);
        if (!TextUtils.isEmpty(maxAdName)) {
            Logger2.debug(TAG, String.format(StringDecoder.decode(""), maxAdName));
            List<AdRequestItem> items = adBatch.getRequests();
            Logger2.debug(TAG, StringDecoder.decode("") + items);
            for (AdRequestItem item : items) {
                if (!item.getPriority().isMax()) {
                    continue;
                }
                String adName = item.getLabel();
                if (TextUtils.equals(adName, maxAdName)) {
                    continue;
                }
                item.setLabel(maxAdName);
                // Only the first replaced label is kept, so later replacements cannot overwrite
                // the label to restore.
                if (TextUtils.isEmpty(cachedNames.get(adType))) {
                    cachedNames.put(adType, adName);
                }
            }
            Logger2.debug(TAG, StringDecoder.decode("") + items);
        } else {
            Logger2.debug(TAG, StringDecoder.decode(""));
            List<AdRequestItem> items = adBatch.getRequests();
            for (AdRequestItem item : items) {
                if (!item.getPriority().isMax()) {
                    continue;
                }
                String adName = item.getLabel();
                String cachedName = cachedNames.get(adType);
                // No restore happens when nothing was ever replaced for this type, or when the
                // item already carries the cached label.
                if (!TextUtils.isEmpty(cachedName) && !TextUtils.equals(cachedName, adName)) {
                    item.setLabel(cachedName);
                }
            }
        }
    }

    /**
     * A store state of 0 means not valid. Valid in both stores gives combinedLabel, primary only
     * gives primaryLabel, secondary only gives secondaryLabel, and neither gives "". A null label
     * field counts as empty in applyPriority.
     */
    private String resolveLabel(int adType) {
        AdLabelConfig adComponent = SdkManager.getInstance()
            .getComponentById(adType, AdLabelConfig.class);
        boolean primaryValid = primaryStore.getState(adType) != 0;
        // If the secondary store is not ready, its state is never read, and only primary validity
        // decides the result.
        if (!secondaryStore.isReady()) {
            if (primaryValid) {
                String name = adComponent.primaryLabel;
                Logger2.debug(TAG, String.format(StringDecoder.decode(""), name));
                return name;
            }
            return "";
        }
        boolean secondaryValid = secondaryStore
                .getState(adType) != 0;
        String label;
        if (primaryValid && secondaryValid) {
            label = adComponent.combinedLabel;
            Logger2.debug(TAG, String.format(StringDecoder.decode(""), label));
        } else if (primaryValid) {
            label = adComponent.primaryLabel;
            Logger2.debug(TAG, String.format(StringDecoder.decode(""), label));
        } else if (secondaryValid) {
            label = adComponent.secondaryLabel;
            Logger2.debug(TAG, String.format(StringDecoder.decode(""), label));
        } else {
            Logger2.debug(TAG, String.format(StringDecoder.decode("")));
            label = "";
        }
        return label;
    }

    /**
     * Routes the same way resetKey does: primary is checked first, and unknown keys are ignored.
     */
    public void activateKey(int adType, String key) {
        if (primaryKey.equals(key)) {
            primaryStore.activate(adType);
        } else if (secondaryKey.equals(key)) {
            secondaryStore.activate(adType);
        }
    }

}
