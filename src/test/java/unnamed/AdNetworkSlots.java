package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.zennemex.other.style.Style;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

// Test slots for the network tasks, a listener that records the game's events, and a wait
// that runs the main looper while the tasks' background threads work.
final class AdNetworkSlots {

    // Each test has a new application: the analytics the tasks take their context from follow it.
    static Activity startGame() {
        Analytics.instance = null;
        Analytics.initialize(RuntimeEnvironment.getApplication());
        AppContext.setContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        return activity;
    }

    // A slot of the given networks, in that order; its id is also its ad type.
    static void addSlot(int id, Style... styles) {
        AdConfig config = new AdConfig(null);
        config.slotId = id;
        config.sortOrder = id;
        for (Style style : styles) {
            config.styleSettings.addStyle(style, "unit-" + style.getName());
        }
        AdSlotConfig.getInstance().getSlots().put(id, config);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // Sets a task up as AdContext does, loads it, shows what it loaded and gives the task's events,
    // named as AdContext names them.
    static List<String> loadAndShow(AdLoadTask task, Style style) {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        AdData[] loaded = load(task, style, events);
        waitFor(() -> loaded[0] != null);
        if (loaded[0] != null) {
            loaded[0].show();
            waitFor(() -> events.contains("closed"));
        }
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    // Sets a task up as AdContext does and starts its load; the task's events go to the list and
    // the ad it loads to the answer's one element.
    static AdData[] load(AdLoadTask task, Style style, List<String> events) {
        Activity activity = startGame();
        AdData[] loaded = new AdData[1];
        AnalyticsRequest request = new AnalyticsRequest(null);
        request.appContext = activity.getApplicationContext();
        request.activity = activity;
        task.setRequest(request)
                .setRequestItem(new AdRequestItem(0, style, "unit-" + style.getName(), 0))
                .setCallback(new AdCallback() {
                })
                .setLoadListener(new LoadListener() {
                    @Override
                    public void onLoaded(AdData adData) {
                        loaded[0] = adData;
                        events.add(adData == null ? "failed" : "loaded");
                    }

                    @Override
                    public void onShown(AdData adData) {
                        events.add("shown");
                    }

                    @Override
                    public void onClicked(AdData adData) {
                        events.add("clicked");
                    }

                    @Override
                    public void onDestroyed(AdData adData) {
                        events.add("closed");
                    }

                    @Override
                    public void onResult(AdData adData, AdResult result) {
                        events.add("failed");
                    }

                    @Override
                    public void onResult(AdData adData, RewardEvent event) {
                        events.add("reward");
                    }
                })
                .setTrackingSource(() -> null);
        task.load();
        return loaded;
    }

    static final class Recorder implements AdListener2 {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onAdLoaded(int adId) {
            events.add("loaded");
        }

        @Override
        public void onAdShow(int adId) {
            events.add("shown");
        }

        @Override
        public void onAdClick(int adId) {
            events.add("clicked");
        }

        @Override
        public void onAdReward(int adId) {
            events.add("reward");
        }

        @Override
        public void onAdClose(int adId) {
            events.add("closed");
        }

        @Override
        public void onAdFailed(int adId, String message) {
            events.add("failed");
        }

        List<String> snapshot() {
            synchronized (events) {
                return new ArrayList<>(events);
            }
        }
    }
}
