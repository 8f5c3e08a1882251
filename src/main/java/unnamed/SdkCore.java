/*
 * A singleton that hands out per-slot AdContext objects through a SessionCache and sends ad events
 * to listeners registered per ad type. Each notify method calls every listener of the type, in
 * registration order, on the caller's thread. The listener lists are copy-on-write, so a listener
 * may register or remove itself during a notification without disturbing the loop in progress.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

// Entry to the ad slots: each slot's context, and the listeners of each ad type.
public class SdkCore {
    private static final SdkCore instance = new SdkCore();
    private final SessionCache sessions = new SessionCache();
    private final Map<Integer, List<TaskListener>> listeners = new HashMap<>();

    public static SdkCore getInstance() {
        return instance;
    }

    public AdContext getTask(int slot) {
        return sessions.getOrLoad(slot);
    }

    public synchronized void registerListener(int adType, TaskListener listener) {
        List<TaskListener> list = listeners.get(adType);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(adType, list);
        }
        // A listener already present for this type, as judged by equals, is not added twice.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(int adType, TaskListener listener) {
        List<TaskListener> list = listeners.get(adType);
        if (list != null) {
            list.remove(listener);
        }
    }

    private synchronized List<TaskListener> listenersOf(int adType) {
        List<TaskListener> list = listeners.get(adType);
        // An unknown type yields a new empty list instead of null, so the notify loops run zero
        // times. Otherwise the live list is returned, and it can be iterated while others change
        // it because each write makes a copy.
        return list == null ? new ArrayList<>() : list;
    }

    void notifyLoaded(int adType, AdData adData) {
        for (TaskListener listener : listenersOf(adType)) {
            listener.onAdLoaded(adData);
        }
    }

    void notifyShown(int adType, AdData adData) {
        for (TaskListener listener : listenersOf(adType)) {
            listener.onAdShown(adData);
        }
    }

    void notifyClicked(int adType, AdData adData) {
        for (TaskListener listener : listenersOf(adType)) {
            listener.onAdClicked(adData);
        }
    }

    void notifyClosed(int adType, AdData adData) {
        for (TaskListener listener : listenersOf(adType)) {
            listener.onAdClosed(adData);
        }
    }

    void notifyReward(int adType, AdData adData, RewardEvent event) {
        for (TaskListener listener : listenersOf(adType)) {
            listener.onReward(adData, event);
        }
    }

    void notifyFailed(int adType, AdData adData, AdResult result) {
        for (TaskListener listener : listenersOf(adType)) {
            listener.onAdFailed(adData, result);
        }
    }
}
