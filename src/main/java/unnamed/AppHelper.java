/*
 * Static helpers for device queries and for jumps to other apps. The queries catch any Throwable
 * and return false or an empty string, so callers never see a null or an exception. The jumps go
 * through start, which adds NEW_TASK and reports whether an activity was found. That lets store
 * and rating jumps fall back from the store app to its web page. The share message is saved to
 * default prefs by saveShareMessage and read back by openShare.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zennemex.main.utils.PreferenceStores;

/**
 * Device, network and store helpers for the game's queries and jumps.
 */
public final class AppHelper {

    private static final String SHARE_MESSAGE_KEY = "share_message";
    private static final String STORE_PACKAGE = "com.android.vending";

    private AppHelper() {
    }

    /** Whether a network connection is up. */
    @SuppressWarnings("deprecation")
    public static boolean isAvailable(Context context) {
        // A missing ConnectivityManager, a null active network or any thrown error all count as
        // offline.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The package that installed this app, or "" when unknown. */
    @SuppressWarnings("deprecation")
    public static String getInstallChannel(Context context) {
        try {
            String installer;
            // API 30 and up use getInstallSourceInfo, which throws for an unknown package; the
            // catch turns that into an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = context.getPackageManager()
                        .getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
            return installer == null ? "" : installer;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getOperatorName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The active network's type name (e.g. WIFI, MOBILE), or "" when offline. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // Connected networks give NetworkInfo's type name; an unconnected or absent network
            // gives an empty string.
            return info == null || !info.isConnected() ? "" : info.getTypeName();
        } catch (Throwable e) {
            return "";
        }
    }

    public static void saveShareMessage(Context context, String message) {
        // A null message is stored as an empty string, so openShare never reads null.
        PreferenceStores.getDefault(context).putString(SHARE_MESSAGE_KEY, message == null ? "" : message);
    }

    /**
     * Returns false only for ActivityNotFoundException or SecurityException, so callers can try a
     * fallback; any other exception still reaches the caller.
     */
    private static boolean start(Context context, Intent intent) {
        try {
            // NEW_TASK is required when the context is not an Activity, for example the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static void openAppStore(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        // Pinning the intent to the store package keeps other market handlers from opening it; an
        // empty package name was swapped for this app's own above.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        market.setPackage(STORE_PACKAGE);
        if (!start(context, market)) {
            // The web page is the fallback when the store app is missing or refuses; its result is
            // not checked.
            start(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void launchApp(Context context, String packageName) {
        // An empty name or an app with no launch intent goes to the store page, which for an empty
        // name shows this app.
        Intent intent = TextUtils.isEmpty(packageName) ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openAppStore(context, packageName);
        } else {
            start(context, intent);
        }
    }

    public static void openAppDetails(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)));
    }

    public static void openStoreHome(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(STORE_PACKAGE);
        // Falls back to the store's web home when the store app is not installed or fails to
        // start.
        if (intent == null || !start(context, intent)) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store")));
        }
    }

    /** Shares the saved share message through the system chooser, titled with the given text. */
    public static void openShare(Context context, String title) {
        // Reads the message saved by saveShareMessage, or an empty string if none was saved.
        String message = PreferenceStores.getDefault(context).getString(SHARE_MESSAGE_KEY, "");
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser intent gets the NEW_TASK flag from start, not the inner send intent.
        start(context, Intent.createChooser(send, title));
    }

    public static void openRating(Context context) {
        openAppStore(context, context.getPackageName());
    }
}
