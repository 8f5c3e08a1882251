package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Which ad types are active in one store, kept in prefs: 0 = not active. */
public class AdStore {
    private final SharedPreferences prefs;

    protected AdStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getState(int adType) {
        return prefs.getInt(String.valueOf(adType), 0);
    }

    public void activate(int adType) {
        prefs.edit().putInt(String.valueOf(adType), 1).apply();
    }

    public void reset(int adType) {
        prefs.edit().remove(String.valueOf(adType)).apply();
    }

    /** True once any ad type is active in this store. */
    public boolean isReady() {
        return prefs.getAll().containsValue(1);
    }
}
