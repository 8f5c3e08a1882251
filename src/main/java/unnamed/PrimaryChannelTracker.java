/*
 * A singleton BaseTracker that starts the AppsFlyer SDK with itself as the conversion listener and
 * passes the conversion data on to BaseTracker.report. init must run first, because it sets the
 * inherited context and registers the listener. A successful conversion turns the data map into
 * ten string values, and a failure is only logged.
 */
package unnamed;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.zennemex.main.channel.ChannelStrings;
import com.zennemex.main.utils.Logger2;

import java.util.Map;

/** Attribution through AppsFlyer. */
public final class PrimaryChannelTracker extends BaseTracker implements AppsFlyerConversionListener {
    private static final PrimaryChannelTracker instance = new PrimaryChannelTracker();

    private PrimaryChannelTracker() {}

    public static PrimaryChannelTracker getInstance() {
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        AppsFlyerLib lib = AppsFlyerLib.getInstance();
        // The key and the listener go in before start, and both calls use the context that
        // super.init stored.
        lib.init(ChannelStrings.resolve(""), this, this.context);
        lib.start(this.context);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        // Only the first flag is set and the other seven are false. Each string is looked up under
        // a resolved key, and an absent value is sent as an empty string.
        report(true, false, false, false, false, false, false, false,
                valueOf(data, ChannelStrings.resolve("")), valueOf(data, ChannelStrings.resolve("")),
                valueOf(data, ChannelStrings.resolve("")), valueOf(data, ChannelStrings.resolve("")),
                valueOf(data, ChannelStrings.resolve("")), valueOf(data, ChannelStrings.resolve("")),
                valueOf(data, ChannelStrings.resolve("")), valueOf(data, ChannelStrings.resolve("")),
                valueOf(data, ChannelStrings.resolve("")), valueOf(data, ChannelStrings.resolve("")));
    }

    @Override
    public void onConversionDataFail(String error) {
        Logger2.log(ChannelStrings.resolve(""), ChannelStrings.resolve("") + error);
    }

    private static String valueOf(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
