package unnamed;

import android.app.Activity;

/** A SCAR full-screen ad that can be shown once loaded. */
public interface AdLoader {
    void show(Activity activity);
}
