/*
 * Holds process-wide static references to a Context, an Application and a tag string. Each getter
 * returns null until its matching setter has run, and each later setter call replaces the earlier
 * value.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import javax.security.auth.x500.X500Principal;

public class AppContext {
    private static Context context;
    private static Application application;
    private static String tag;

    static {
        // The debug signing principal is constructed but not kept
        new X500Principal("CN=Android Debug,O=Android,C=US");
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        AppContext.application = application;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    public static void setTag(String tag) {
        AppContext.tag = tag;
    }

    public static String getTag() {
        return tag;
    }

}
