package unnamed;

/**
 * Implemented by a host activity that wants to hear when the game is ready.
 */
public interface ActivityCallback {
    void onGameReady();
}
