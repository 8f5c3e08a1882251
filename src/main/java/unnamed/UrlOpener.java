/*
 * Singleton that opens a URL in whatever activity handles ACTION_VIEW and gives the device's
 * language code; it also holds a LocaleInfo that starts as LocaleInfo.DEFAULT.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

/**
 * Opens URLs for the game, and keeps the language chosen for them.
 */
public final class UrlOpener {

    private static final UrlOpener instance = new UrlOpener();

    private LocaleInfo localeInfo = LocaleInfo.DEFAULT;

    private UrlOpener() {
    }

    public static UrlOpener getInstance() {
        return instance;
    }

    public LocaleInfo getLocaleInfo() {
        return localeInfo;
    }

    public void apply(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when the context is not an activity, because starting an activity from such a
        // context without a new task throws; with no handler for the URL, startActivity throws
        // ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getDefaultLanguage(Context context) {
        Locale locale;
        // From Android N the configuration holds a ranked list of locales, and the first is the
        // user's top choice; earlier versions use the JVM default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // Gives only the language code, for example en, with no region.
        return locale.getLanguage();
    }
}
