/*
 * Builds analytics events through Analytics2 and forwards revenue events to AppsFlyer and Adjust
 * when those channels are present. Each Analytics2 event gets the user's preferred token from
 * UserProfile as a parameter before it is sent. The revenue path first fetches the device id
 * asynchronously. Then dispatchEvent sends the internal event, followed by the optional
 * third-party events carrying the same revenue and device id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.channel.ChannelStrings;
import com.zennemex.main.channel.SdkInitializer;
import com.zennemex.main.utils.DeviceIdProvider;
import com.zennemex.main.utils.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {
    public static void logDefaultEvent() {
        Analytics2 manager = Analytics2.getInstance();
        AnalyticsEvent adEvent = manager.createEvent113(ChannelStrings.resolve(""));
        adEvent.addParam(ChannelStrings.resolve(""),
                UserProfile.getInstance(SdkInitializer.getInstance().getContext()).getPreferredToken());
        adEvent.send();
    }

    public static void logEvent2(String adNetwork) {
        Analytics2 manager = Analytics2.getInstance();
        AnalyticsEvent adEvent = manager.createEvent113(ChannelStrings.resolve(""));
        adEvent.addParam(ChannelStrings.resolve(""), adNetwork);
        adEvent.addParam(ChannelStrings.resolve(""),
                UserProfile.getInstance(SdkInitializer.getInstance().getContext()).getPreferredToken());
        adEvent.send();
    }

    private static AnalyticsEvent createEventBuilder(Context context, String eventName) {
        Analytics2 manager = Analytics2.getInstance();
        AnalyticsEvent adEvent = manager.createEvent113(eventName);
        adEvent.addParam(ChannelStrings.resolve(""),
                UserProfile.getInstance(context).getPreferredToken());
        return adEvent;
    }

    // 立即将分析发送的包和任何当前存储的事件刷新。
    public static void flushAnalytics() {
        // Any exception from the flush chain, including one from a missing component or
        // dispatcher, is swallowed, so callers never fail on flush.
        try {
            Analytics2.getInstance().getComponent().getDispatcher().flush();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns at once; the event is logged only when DeviceIdProvider later delivers the id to the
     * callback.
     */
    public static void logEventAsync(Context context, String revenue) {
        DeviceIdProvider.getDeviceIdAsync(context,
                deviceIdValue -> dispatchEvent(revenue, context, deviceIdValue));
    }

    private static void dispatchEvent(String revenue, Context context, String deviceId) {
        // Time elapsed since SDK start, with abs guarding against a clock set before the start
        // time. It is capped at one hour below, so 90 minutes is reported as 3,600,000 ms.
        long diff = Math.abs(System.currentTimeMillis() - SdkInitializer.getInstance().getStartTime());
        long hour = 1000 * 60 * 60;
        //log event that is not related to appsflyer
        AnalyticsEvent eventBuilder = createEventBuilder(context, ChannelStrings.resolve(""));

        eventBuilder.addParam(ChannelStrings.resolve(""), revenue);
        eventBuilder.addParam(ChannelStrings.resolve(""), deviceId);
        eventBuilder.addParam(ChannelStrings.resolve(""), Math.min(diff, hour));
        eventBuilder.send();

        // AppsFlyer receives only the revenue and device id, not the elapsed time.
        if (SdkInitializer.isPrimaryChannelPresent()) {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put(ChannelStrings.resolve(""), revenue);
            eventValues.put(ChannelStrings.resolve(""), deviceId);
            AppsFlyerLib.getInstance().logEvent(context, ChannelStrings.resolve(""), eventValues);
        }
        if (SdkInitializer.isSecondaryChannelPresent()) {
            // Without a stored token no Adjust event is sent, even when the channel is present.
            String adjustToken = AdjustTokenHolder.getInstance().getToken();
            if (!TextUtils.isEmpty(adjustToken)) {
                AdjustEvent adjustEvent = new AdjustEvent(adjustToken);
                adjustEvent.addCallbackParameter(ChannelStrings.resolve(""), revenue);
                adjustEvent.addCallbackParameter(ChannelStrings.resolve(""), deviceId);
                Adjust.trackEvent(adjustEvent);
            }
        }
    }
}
