package unnamed;

import android.app.Activity;

/**
 * The game's ad session: started once the game tells it is ready.
 */
public final class AdSessionManager {

    private static final AdSessionManager instance = new AdSessionManager();

    private volatile boolean started;

    private AdSessionManager() {
    }

    public static AdSessionManager getInstance() {
        return instance;
    }

    public boolean isStarted() {
        return started;
    }

    public synchronized void start(Activity activity) {
        started = true;
    }
}
