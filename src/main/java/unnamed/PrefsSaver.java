/*
 * A lazily created singleton whose save commits an editor with apply, which updates the in-memory
 * values at once and writes them to disk asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Writes preference changes in the background.
 */
final class PrefsSaver {

    static PrefsSaver instance;

    private PrefsSaver() {
    }

    static synchronized PrefsSaver getInstance() {
        if (instance == null) {
            instance = new PrefsSaver();
        }
        return instance;
    }

    void save(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
