// Stand-in for the Bigo Ads SDK (an internal type under a project name): not the real SDK.
package unnamed;

/** Told of the SDK player's status changes. */
public interface PlayerEventListener {
    void onEvent(int status);
}
