/*
 * Holds the install channel, its extra value and a matched flag, both in memory and in a private
 * SharedPreferences file. The singleton loads any saved values when it is built. The setters
 * change memory only, save writes all of it and marks it saved, and sendAttribution reports the
 * in-memory values and records that attribution ran.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.channel.ChannelStrings;

/** The install channel taken from the referrer, kept in prefs once saved. */
public class ChannelState {
    private static final String PREFS_NAME = "channel_state";
    private static final String KEY_SAVED = "saved";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_MATCHED = "matched";
    private static final String KEY_ATTRIBUTED = "attributed";

    /**
     * There is one instance per application context; getInstance replaces it when a different
     * context arrives.
     */
    private static ChannelState instance;
    private final Context context;
    private final SharedPreferences prefs;
    private String channel;
    private String extra;
    private boolean matched;

    private ChannelState(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Saved values are loaded here, so the first getInstance after a restart sees what save
        // last wrote.
        channel = prefs.getString(KEY_CHANNEL, null);
        extra = prefs.getString(KEY_EXTRA, null);
        matched = prefs.getBoolean(KEY_MATCHED, false);
    }

    public static synchronized ChannelState getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Compares by identity: a new application context means a new instance and a fresh read of
        // the prefs.
        if (instance == null || instance.context != appContext) {
            instance = new ChannelState(appContext);
        }
        return instance;
    }

    /**
     * Reads the prefs, not memory, so it turns true only after save has run.
     */
    public boolean isChannelSaved() {
        return prefs.getBoolean(KEY_SAVED, false);
    }

    /**
     * True until sendAttribution has run once. The three variants below give the same answer.
     */
    public boolean shouldAttribute() {
        return !prefs.getBoolean(KEY_ATTRIBUTED, false);
    }

    public boolean shouldAttributeExact() {
        return shouldAttribute();
    }

    public boolean shouldAttributeCustom() {
        return shouldAttribute();
    }

    public boolean shouldAttributeEmpty() {
        return shouldAttribute();
    }

    /**
     * Clears memory only; the saved values stay in prefs until the next save.
     */
    public void reset() {
        channel = null;
        extra = null;
        matched = false;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }

    /**
     * apply writes in the background, so a read right after returns the new values from the prefs
     * cache even before the disk write ends.
     */
    public void save() {
        prefs.edit()
                .putString(KEY_CHANNEL, channel)
                .putString(KEY_EXTRA, extra)
                .putBoolean(KEY_MATCHED, matched)
                .putBoolean(KEY_SAVED, true)
                .apply();
    }

    /** Reports the saved channel once. */
    public void sendAttribution() {
        // Sends the in-memory values, which can differ from the saved ones if setters ran after
        // the last save; null text is sent as empty.
        AnalyticsEvent event = Analytics2.getInstance().createEvent113(ChannelStrings.resolve(""));
        event.addParam(KEY_CHANNEL, channel == null ? "" : channel);
        event.addParam(KEY_EXTRA, extra == null ? "" : extra);
        event.addParam(KEY_MATCHED, String.valueOf(matched));
        event.send();
        // sendAttribution sends every time it is called; only this flag, read by shouldAttribute,
        // marks that it has already run.
        prefs.edit().putBoolean(KEY_ATTRIBUTED, true).apply();
    }
}
