/*
 * Ad load task base that refuses to load when the device SDK level is unsupported or a named class
 * cannot be loaded. It initializes the AppLovin SDK once per process on the first prepare.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.DeviceUtils;

public abstract class AppLovinAdapterBase extends AdLoadTask {

    /**
     * Static, so it is shared by every subclass and instance; only the first onPrepare initializes
     * the SDK.
     */
    private static boolean initialized = false;
    @Override
    protected boolean canLoad() {
        if (!DeviceUtils.sdkSupported) {
            logDebug(StringDecoder.decode("")
                + Build.VERSION.SDK_INT);
            return false;
        }
        try {
            String className = StringDecoder.decode("");
            // An empty class name skips the check. Any Throwable from loading the class, including
            // linkage errors, blocks loading.
            if (!TextUtils.isEmpty(className)) {
                Class.forName(className);
            }
        } catch (Throwable ex) {
            logDebug(StringDecoder.decode("") + ex.getMessage());
            return false;
        }
        return true;
    }

    @Override
    protected void onPrepare() {
        if (initialized) {
            return;
        }
        // The flag is set before the SDK call, so an initialization that throws is not tried
        // again.
        initialized = true;
        AppLovinSdk.initializeSdk(getContext());
        logDebug(StringDecoder.decode(""));
    }
}
