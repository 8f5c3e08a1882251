/*
 * Builds a new JSON object on each call with the app's package, version name and version code, and
 * the device's OS release, SDK level, brand, model and language.
 */
package defpackage;

import android.content.Context;
import android.os.Build;

import com.zennemex.main.utils.PackageUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/** The app and device fields sent as request headers. */
public final class HeaderFactory {

    public static JSONObject create(Context context) {
        JSONObject headers = new JSONObject();
        try {
            String pkg = context.getPackageName();
            headers.put("package", pkg);
            headers.put("version_name", PackageUtils.getVersionName(context, pkg));
            headers.put("version_code", PackageUtils.getVersionCode(context, pkg));
            headers.put("os_version", Build.VERSION.RELEASE);
            headers.put("sdk_int", Build.VERSION.SDK_INT);
            headers.put("brand", Build.BRAND);
            headers.put("model", Build.MODEL);
            headers.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headers;
    }
}
