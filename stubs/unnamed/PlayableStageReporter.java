// Stand-in for the Bigo Ads SDK (an internal type under a project name): not the real SDK.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Reports a playable ad's load stages (0 page, 1 DOM, 2 loaded) to the SDK's stats. */
public final class PlayableStageReporter {
    /** The stages reported, in order. */
    public static final List<Integer> reported = new ArrayList<>();

    public static void report(sg.bigo.ads.api.core.l7O adConfig, int stage, long elapsedMillis) {
        reported.add(stage);
    }
}
