/*
 * Starts Tencent Bugly crash reporting when its class can be loaded, using an app ID read from the
 * client config and then the framework config. A missing ID is logged and reporting is skipped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zennemex.main.analytic.AnalyticStrings;
import com.zennemex.main.utils.ConfigStore;
import com.zennemex.main.utils.Logger2;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class BuglyInitializer {
    public static final String tag = AnalyticStrings.decode("");

    private static String readAppId(Context context){
        String result = "";
        // Client config wins; the framework config is read only when the client value is missing
        // or empty, and the result is "" if both lack it.
        JSONObject localConfig = ConfigStore.getClientConfig(context);
        if(localConfig!=null){
            result = localConfig.optString(AnalyticStrings.decode(""),"");
        }
        if(TextUtils.isEmpty(result)){
            JSONObject remoteConfig = ConfigStore.getFwkConfig(context);
            if(remoteConfig!=null){
                result = remoteConfig.optString(AnalyticStrings.decode(""),"");
            }
        }
        return result;
    }

    public static void init(Context context) {
        if(isBuglyAvailable()) {
            String appId = readAppId(context);
            if(!TextUtils.isEmpty(appId)) {
                try {
                    // Throwable is caught so a failing init is only logged and never reaches the
                    // caller.
                    CrashReport.initCrashReport(context, appId, false);
                } catch (Throwable e) {
                    Logger2.log(tag, AnalyticStrings.decode("") + e.getMessage());
                }
            } else {
                Logger2.log(tag, AnalyticStrings.decode(""));
            }
        }
    }

    public static boolean isBuglyAvailable(){
        try {
            // Any Throwable from class loading, not just ClassNotFoundException, reports Bugly as
            // unavailable.
            Class.forName(AnalyticStrings.decode(""));
            return true;
        }catch (Throwable e){

        }
        return false;
    }
}
