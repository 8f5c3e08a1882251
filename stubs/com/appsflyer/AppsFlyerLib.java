// Stand-in for AppsFlyer: not the real SDK.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context) {
    }

    /**
     * Nothing is recorded in this stub, unlike AppsFlyer, which logs the event.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
