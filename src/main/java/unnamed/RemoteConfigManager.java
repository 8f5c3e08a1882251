/*
 * Holds parsed remote configuration items keyed by integer slot id. init restores them from
 * PreferenceStore, and updateConfig replaces and persists them when new JSON arrives. Per-id
 * listener lists are notified after each batch, with fromCache true for restored items and false
 * for fresh ones. getItem builds typed views on demand: it instantiates the requested
 * BaseConfigItem class, attaches the raw item and caches the view on it. updateConfig writes
 * through the storage that init sets, so init comes first; updateConfig also sends page and media
 * summaries to AnalyticsEventReporter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennemex.main.config.ConfigLogger;
import com.zennemex.main.config.StringLookup;
import com.zennemex.main.utils.Logger2;
import com.zennemex.main.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManager {
    /**
     * Preference key prefixes: the data prefix plus an id holds that item's raw JSON, and the time
     * prefix plus an id holds when the server last supplied it.
     */
    private static final String dataKeyPrefix = StringLookup.lookup("");
    private static final String timeKeyPrefix = StringLookup.lookup("");
    private static RemoteConfigManager instance = null;
    private PreferenceStore storage;
    private ConfigSource config;
    private HashMap<Integer, ConfigItem> items = new HashMap<>();
    /**
     * CopyOnWriteArrayList lets a listener be added while notifyListeners iterates the same list;
     * the running iteration keeps its snapshot.
     */
    private HashMap<Integer, CopyOnWriteArrayList<ConfigListener>> listeners = new HashMap<>();

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /**
     * Returns 0 before init or when init found no source. The ByName methods treat 0 as not found.
     */
    public int getSlotId(@NonNull String name) {
        ConfigSource cfg = this.config;
        if (cfg == null) {
            return 0;
        }
        return cfg.getId(name);
    }

    @Nullable
    public <T extends BaseConfigItem> T getItem(int id, Class<T> clazz) {
        if (this.items.isEmpty()) {
            return null;
        }
        ConfigItem configItem = this.items.get(Integer.valueOf(id));
        if (configItem == null || configItem.isInvalid()) {
            return null;
        }
        BaseConfigItem cachedItem = configItem.getCachedItem();
        // The cached view is reused only for the exact class asked for. A different class replaces
        // it, so alternating two classes builds a new view every time.
        if (cachedItem != null && cachedItem.getClass() == clazz) {
            return (T) cachedItem;
        }
        T item = null;
        // clazz needs an accessible no-argument constructor; otherwise the exception is printed
        // and null is returned.
        try {
            item = clazz.newInstance();
            item.attach(configItem);
            configItem.setCachedItem(item);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return item;
    }

    @Nullable
    public com.zennemex.main.config.ConfigItem getConfig(int id) {
        return this.getItem(id, com.zennemex.main.config.ConfigItem.class);
    }

    @Nullable
    public <T extends BaseConfigItem> T getItemByName(@NonNull String name, Class<T> clazz) {
        int slotId = this.getSlotId(name);
        if (slotId == 0) {
            return null;
        }
        return this.getItem(slotId, clazz);
    }

    @Nullable
    public JSONObject getCachedJson(int id, int bid) {
        if (this.items.isEmpty()) {
            return null;
        }
        ConfigItem configItem = this.items.get(Integer.valueOf(id));
        if (configItem == null) {
            return null;
        }
        // bid indexes the item's data list, and an index past the end gives null, for example bid
        // 2 when there are two entries.
        if (configItem.hasData() == false) return null;
        ArrayList<JSONObject> dataList = configItem.getData();
        if (dataList == null || dataList.size() <= bid) {
            return null;
        }
        return dataList.get(bid);
    }

    @Nullable
    public JSONObject getCachedJsonByName(@NonNull String name) {
        int slotId = this.getSlotId(name);
        if (slotId == 0) {
            return null;
        }
        return this.getCachedJson(slotId, 0);
    }

    public void addListener(final int id, ConfigListener listener, boolean once) {
        if (listener == null) {
            return;
        }
        try {
            CopyOnWriteArrayList<ConfigListener> set = this.listeners.get(Integer.valueOf(id));
            if (set == null) {
                set = new CopyOnWriteArrayList<>();
                this.listeners.put(Integer.valueOf(id), set);
            }
            // A listener already in the list is not added again, so one notification never calls
            // it twice.
            if (!set.contains(listener)) {
                set.add(listener);
            }
            // Notify immediately when a config for this slot is already loaded
            if (once && this.items.size() > 0 && this.items.get(Integer.valueOf(id)) != null) {
                // This immediate call passes fromCache true, whether the item came from storage or
                // from updateConfig.
                listener.onConfigChanged(id, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context context, PreferenceStore storage) {
        // Every call replaces config and storage. Items already loaded are kept and are
        // overwritten only by matching ids.
        this.config = ConfigSource.from(context);
        this.storage = storage;
        if (this.config == null || this.config.slotIds == null || this.config.slotIds.length == 0) {
            return;
        }
        ArrayList<Integer> idList = new ArrayList<>();
        for (int id : this.config.slotIds) {
            // Ids with no stored string are skipped. A string that fails to parse as JSON is
            // printed and skipped, so one bad entry does not stop the rest.
            String dataString = this.storage.getString(dataKeyPrefix + id, (String) null);
            if (TextUtils.isEmpty(dataString)) continue;
            JSONObject dataObject = null;
            try {
                dataObject = new JSONObject(dataString);
                ConfigItem item = new ConfigItem();
                item.parse(dataObject);
                this.items.put(id, item);
                Logger2.log(StringLookup.lookup(""), StringLookup.lookup("") + item);
                idList.add(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Listeners run only after all stored items are loaded, so a listener that reads another
        // id sees the whole restored set.
        for (Integer id : idList) {
            this.notifyListeners(id, true);
        }
    }

    public void notifyListeners(int id, boolean fromCache) {
        if (this.listeners == null || this.listeners.size() <= 0 || this.listeners.containsKey(id) == false) {
            return;
        }
        List<ConfigListener> set = this.listeners.get(id);
        if (set != null && set.size() > 0) {
            Iterator<ConfigListener> iterator = set.iterator();
            while (true) {
                ConfigListener listener;
                // The inner loop skips null entries, and the method returns once the iterator is
                // exhausted.
                do {
                    if (iterator.hasNext() == false) {
                        return;
                    }
                    listener = iterator.next();
                } while (listener == null);
                listener.onConfigChanged(id, fromCache);
            }
        }
    }

    public void updateConfig(Context context, JSONObject data, boolean useServer, boolean initApmMedia, boolean isAutoTest) {
        ConfigLogger.logMatchingItems(context, data);
        // Each array entry replaces the in-memory item with the same id and its persisted JSON.
        // The time key is written only when useServer is true.
        JSONArray array = data.optJSONArray(StringLookup.lookup(""));
        if (array == null) {
            return;
        }
        ArrayList<Integer> idList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject config = array.optJSONObject(i);
            ConfigItem item = new ConfigItem();
            item.parse(config);
            this.items.put(item.id, item);
            this.storage.putString(dataKeyPrefix + item.id, config.toString());
            if (useServer) {
                this.storage.putLong(timeKeyPrefix + item.id, System.currentTimeMillis());
            }
            Logger2.log(StringLookup.lookup(""), StringLookup.lookup("") + item);
            idList.add(item.id);
        }
        // Listeners get fromCache false, and only after the whole array has been stored.
        for (Integer id : idList) {
            this.notifyListeners(id, false);
        }
        processJsonItems(data, initApmMedia, isAutoTest);
    }

    public void addListenerByName(@NonNull String name, ConfigListener listener, boolean once) {
        if (listener == null) {
            return;
        }
        int id = getSlotId(name);
        // Names that map to 0, which includes every name before init, are dropped without
        // registering.
        if (id == 0) {
            return;
        }
        this.addListener(id, listener, once);
    }

    private void processJsonItems(JSONObject data, boolean initApmMedia, boolean isAutoTest) {
        JSONArray array = data.optJSONArray(StringLookup.lookup(""));
        if (array == null) {
            return;
        }
        int len = array.length();
        StringBuilder apmSB = new StringBuilder();
        StringBuilder mediaSB = new StringBuilder();
        StringBuilder mediaIdSB = new StringBuilder();
        StringBuilder mediaCountSB = new StringBuilder();
        for (int i = 0; i < len; i++) {
            JSONObject pageConfig = array.optJSONObject(i);
            // Each page id goes into one of two groups: pages with no usable first media config go
            // to apmSB, the rest to the three media builders, whose entries stay aligned by
            // position.
            int pageIdInt = pageConfig.optInt(StringLookup.lookup(""));
            JSONArray mediaConfigs = pageConfig.optJSONArray(StringLookup.lookup(""));
            long loadTime = pageConfig.optLong(StringLookup.lookup(""));
            String pageId = String.valueOf(pageIdInt);
            // Pages whose load value exceeds 200000 are reported individually before being
            // grouped.
            if(loadTime > 200000L){
                AnalyticsEventReporter.logPageEvent(pageId, String.valueOf(loadTime));
            }
            // A missing or empty media array, or a first element that is null or has no keys,
            // counts as having no media.
            if (mediaConfigs == null || mediaConfigs.length() == 0 || mediaConfigs.optJSONObject(0) == null ||
                    mediaConfigs.optJSONObject(0).length() == 0) {
                if (!apmSB.toString().isEmpty()) {
                    apmSB.append(StringLookup.lookup(""));
                }
                apmSB.append(pageIdInt);
            } else {
                if (!mediaSB.toString().isEmpty()) {
                    mediaSB.append(StringLookup.lookup(""));
                }
                // mediaSB pairs the page id with an integer read from the first media config, or
                // -1 if it is missing. mediaIdSB and mediaCountSB hold the same two values as
                // separate lists.
                mediaSB.append(pageIdInt + StringLookup.lookup("") + mediaConfigs.optJSONObject(0).optInt(StringLookup.lookup("").trim(), -1));
                if (!mediaIdSB.toString().isEmpty()) {
                    mediaIdSB.append(StringLookup.lookup(""));
                }
                mediaIdSB.append(pageIdInt);
                if (!mediaCountSB.toString().isEmpty()) {
                    mediaCountSB.append(StringLookup.lookup(""));
                }
                mediaCountSB.append(mediaConfigs.optJSONObject(0).optInt(StringLookup.lookup("").trim(), -1));
            }
        }

        if (Logger2.isEnabled()) {
            Logger2.log(StringLookup.lookup(""), StringLookup.lookup("") + apmSB.toString());
            Logger2.log(StringLookup.lookup(""), StringLookup.lookup("") + mediaSB.toString());
        }

        // Each summary is sent only when at least one page fell into it.
        if (mediaSB.toString().isEmpty() == false) {
            AnalyticsEventReporter.logMediaEvent(mediaIdSB.toString(), mediaSB.toString(), mediaCountSB.toString(), initApmMedia, isAutoTest);
        }
        if (apmSB.toString().isEmpty() == false) {
            if (Logger2.isEnabled()) {
                Logger2.log(StringLookup.lookup(""), StringLookup.lookup("") + apmSB.toString());
            }
            AnalyticsEventReporter.logTimedEvent("", apmSB.toString(), StringLookup.lookup(""));
        }
    }
}
