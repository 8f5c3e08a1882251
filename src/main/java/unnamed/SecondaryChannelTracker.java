/*
 * A singleton BaseTracker that starts the Adjust SDK in production mode and reports each
 * attribution change. init must run first, because it sets the inherited context and registers
 * onAttribution with the config.
 */
package unnamed;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.zennemex.main.channel.ChannelStrings;

/** Attribution through Adjust. */
public final class SecondaryChannelTracker extends BaseTracker {
    private static final SecondaryChannelTracker instance = new SecondaryChannelTracker();

    private SecondaryChannelTracker() {}

    public static SecondaryChannelTracker getInstance() {
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        AdjustConfig config = new AdjustConfig(this.context, ChannelStrings.resolve(""),
                AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setOnAttributionChangedListener(this::onAttribution);
        Adjust.onCreate(config);
    }

    private void onAttribution(AdjustAttribution attribution) {
        // Only the second flag is set, and the positions that the attribution does not supply are
        // sent as empty strings.
        report(false, true, false, false, false, false, false, false,
                attribution.trackerName, attribution.network, attribution.adgroup, attribution.creative,
                "", attribution.clickLabel, attribution.campaign, "", "", "");
    }
}
