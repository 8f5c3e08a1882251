// Stand-in for Firebase platform info (heartbeat, user agent): not the real SDK.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** The heartbeats of the libraries in use. */
public class HeartBeatProvider {
    private static final HeartBeatProvider INSTANCE = new HeartBeatProvider();
    private final Set<HeartBeatInfo> heartBeats = new LinkedHashSet<>();

    public static HeartBeatProvider getInstance() {
        return INSTANCE;
    }

    public Set<HeartBeatInfo> getHeartBeats() {
        return heartBeats;
    }
}
