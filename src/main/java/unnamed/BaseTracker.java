/*
 * Base of the attribution trackers. init stores the application context, and report sends the
 * eight flags and ten attribution strings as one analytics event.
 */
package unnamed;

import android.content.Context;

import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.channel.ChannelStrings;
import com.zennemex.main.utils.Logger2;

/** Base of the attribution trackers: keeps the context and reports attribution fields. */
public abstract class BaseTracker {
    protected Context context;

    public void init(Context context) {
        // The application context is kept rather than the caller's, so an Activity passed in is
        // not held on to.
        this.context = context.getApplicationContext();
    }

    /**
     * Flags go in as "true" or "false", and null strings as empty text, in argument order, all
     * flags before all strings.
     */
    protected void report(boolean flag1, boolean flag2, boolean flag3, boolean flag4,
                          boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                          String medium, String source, String value3, String value4, String term,
                          String value6, String campaign, String value8, String value9, String value10) {
        // Only the source value is appended to this log line.
        Logger2.log(ChannelStrings.resolve(""), ChannelStrings.resolve("") + source);
        boolean[] flags = {flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8};
        String[] values = {medium, source, value3, value4, term, value6, campaign, value8, value9, value10};
        try {
            AnalyticsEvent event = Analytics2.getInstance().createEvent113(ChannelStrings.resolve(""));
            for (boolean flag : flags) {
                event.addParam(ChannelStrings.resolve(""), String.valueOf(flag));
            }
            for (String value : values) {
                event.addParam(ChannelStrings.resolve(""), value == null ? "" : value);
            }
            event.send();
        } catch (Exception e) {
            Logger2.error(ChannelStrings.resolve(""), ChannelStrings.resolve(""), e);
        }
    }
}
