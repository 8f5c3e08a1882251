/*
 * Handles a broadcast carrying a string extra, turns it into a channel stored in the ChannelState
 * singleton, saves it, logs analytics and may send attribution, then forwards the intent to Google
 * Analytics' AnalyticsReceiver. Once a channel is saved, later broadcasts return early and nothing
 * is changed or forwarded. Checks run in order: keywords anywhere in the raw string, then one
 * parameter's value under exact or prefix rules, then fallbacks for an empty extra and for a
 * string without that parameter. Each branch resets the state before setting channel and extra and
 * picks the shouldAttribute check that decides attribution.
 */
package com.zennemex.other.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennemex.main.channel.ChannelStrings;
import com.zennemex.main.utils.Logger2;
import com.google.android.gms.analytics.AnalyticsReceiver;

import unnamed.AnalyticsEvents;
import unnamed.ChannelState;

public class GaFromReceiver extends BroadcastReceiver {
    private static final String TAG = ChannelStrings.resolve("");
    /**
     * Read once when the class loads, so later changes to the debug setting do not change logging
     * here.
     */
    private static final boolean DEBUG_ENABLED = Logger2.isDebugEnabled();
    /**
     * Reassigned on every onReceive, and each receiver instance reads the same per-context
     * singleton.
     */
    ChannelState channelState;

    /**
     * Splits the value into parameters and returns the value of the first
     * parameter that contains the key.
     */
    private String extractParamValue(String extraValue) {
        if (!TextUtils.isEmpty(extraValue)) {
            String[] params = extraValue.split(ChannelStrings.resolve(""));
            for (String param : params) {
                if (param != null) {
                    if (param.contains(ChannelStrings.resolve(""))) {
                        String[] values = param.split(ChannelStrings.resolve(""));
                        if (values.length > 1) {
                            return values[1];
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Like extractParamValue, but normalizes the separators first.
     */
    private String extractNormalizedParamValue(String extraValue) {
        if (!TextUtils.isEmpty(extraValue)) {
            // The string goes through two replace passes before splitting. After that the search
            // works the same as in extractParamValue.
            String[] params = extraValue.replace(ChannelStrings.resolve(""), ChannelStrings.resolve("")).replace(ChannelStrings.resolve(""), ChannelStrings.resolve("")).split(ChannelStrings.resolve(""));
            for (String param : params) {
                if (param != null) {
                    if (param.contains(ChannelStrings.resolve(""))) {
                        String[] values = param.split(ChannelStrings.resolve(""));
                        if (values.length > 1) {
                            return values[1];
                        }
                    }
                }
            }

        }

        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (DEBUG_ENABLED) {
            Logger2.verbose(TAG, ChannelStrings.resolve("") + intent.toString());
        }
        channelState = ChannelState.getInstance(context);
        boolean sendAttributionAlarm = false;
        boolean keywordMatched = false;
        String extraValue = intent.getStringExtra(ChannelStrings.resolve(""));
        if (DEBUG_ENABLED) {
            Logger2.verbose(TAG, ChannelStrings.resolve("") + extraValue);
        }
        // Returns before any save, analytics event or forwarding to AnalyticsReceiver.
        if (channelState.isChannelSaved()) {
            Logger2.verbose(TAG, ChannelStrings.resolve(""));
            return;
        }

        if (!TextUtils.isEmpty(extraValue)) {
            // Each of the three keywords is tested as resolved and in upper case, so a mixed-case
            // occurrence matches neither form. Only this branch calls setMatched(true).
            if (extraValue.contains(ChannelStrings.resolve("")) || extraValue.contains(ChannelStrings.resolve("").toUpperCase()) || extraValue.contains(ChannelStrings.resolve("")) || extraValue.contains(ChannelStrings.resolve("").toUpperCase()) || extraValue.contains(ChannelStrings.resolve("")) || extraValue.contains(ChannelStrings.resolve("").toUpperCase())) {
                channelState.reset();
                channelState.setChannel(ChannelStrings.resolve(""));
                channelState.setExtra(extraValue);
                channelState.setMatched(true);
                keywordMatched = true;
                if (channelState.shouldAttribute()) {
                    sendAttributionAlarm = true;
                }
            }
        }
        // Runs even after a keyword match, but its result is then ignored so the keyword's channel
        // stands.
        String paramValue = extractParamValue(extraValue);
        if (keywordMatched) {
            // the keyword's channel stands
        } else if (paramValue != null) {
            // The lowercased value is what the prefix and fallback branches store as the channel,
            // so they always save lower case.
            paramValue = paramValue.toLowerCase();
            if (paramValue.equalsIgnoreCase(ChannelStrings.resolve(""))) {
                channelState.reset();
                channelState.setChannel(ChannelStrings.resolve(""));
                channelState.setExtra(extraValue);
                if (channelState.shouldAttributeExact()) {
                    sendAttributionAlarm = true;
                }
            } else if (paramValue.startsWith(ChannelStrings.resolve("")) || paramValue.startsWith(ChannelStrings.resolve(""))) {
                channelState.reset();
                channelState.setChannel(paramValue);
                channelState.setExtra(extraValue);
                if (channelState.shouldAttribute()) {
                    sendAttributionAlarm = true;
                }
            } else if (paramValue.startsWith(ChannelStrings.resolve(""))) {
                channelState.reset();
                channelState.setChannel(paramValue);
                channelState.setExtra(extraValue);
                if (channelState.shouldAttributeCustom()) {
                    sendAttributionAlarm = true;
                }
            } else if (paramValue.equalsIgnoreCase(ChannelStrings.resolve(""))) {
                channelState.reset();
                channelState.setChannel(ChannelStrings.resolve(""));
                channelState.setExtra(extraValue);
                if (channelState.shouldAttribute()) {
                    sendAttributionAlarm = true;
                }
            } else if (paramValue.equalsIgnoreCase(ChannelStrings.resolve(""))) {
                channelState.reset();
                channelState.setChannel(ChannelStrings.resolve(""));
                channelState.setExtra(extraValue);
                if (channelState.shouldAttribute()) {
                    sendAttributionAlarm = true;
                }
            } else if (TextUtils.isEmpty(paramValue)) {
                channelState.reset();
                channelState.setChannel(paramValue);
                channelState.setExtra(extraValue);
                if (channelState.shouldAttributeEmpty()) {
                    sendAttributionAlarm = true;
                }
            } else {
                channelState.reset();
                channelState.setChannel(paramValue);
                channelState.setExtra(extraValue);
                if (channelState.shouldAttributeCustom()) {
                    sendAttributionAlarm = true;
                }
            }

            // Logs whether the channel was saved, the channel and the extra; this is gated on
            // DEBUG_ENABLED so the strings are not built otherwise.
            if (DEBUG_ENABLED) {
                Logger2.verbose(TAG, ChannelStrings.resolve("") + channelState.isChannelSaved() + ChannelStrings.resolve("") + channelState.getChannel() + ChannelStrings.resolve("") + channelState.getExtra());

            }
        } else if (TextUtils.isEmpty(extraValue)) {
            if (ChannelStrings.resolve("").equalsIgnoreCase(channelState.getChannel())
            ) {
                channelState.reset();
                channelState.setChannel(ChannelStrings.resolve(""));
                channelState.setExtra(extraValue);
                if (channelState.shouldAttribute()) sendAttributionAlarm = true;
            } else if (TextUtils.isEmpty(channelState.getChannel())) {
                channelState.reset();
                channelState.setChannel(ChannelStrings.resolve(""));
                channelState.setExtra(extraValue);
                if (channelState.shouldAttribute()) sendAttributionAlarm = true;
            }

        } else {
            // Reached when the extra is non-empty but has no usable parameter; every branch here
            // sets channel and extra, with the last as the catch-all.
            String normalizedValue = extractNormalizedParamValue(extraValue);
            if (ChannelStrings.resolve("").equalsIgnoreCase(normalizedValue)
            ) {
                channelState.reset();
                channelState.setChannel(ChannelStrings.resolve(""));
                channelState.setExtra(extraValue);
                if (channelState.shouldAttribute()) sendAttributionAlarm = true;
            } else if (ChannelStrings.resolve("").equalsIgnoreCase(channelState.getChannel())
            ) {

                channelState.reset();
                channelState.setChannel(ChannelStrings.resolve(""));
                channelState.setExtra(extraValue);
                if (channelState.shouldAttribute()) sendAttributionAlarm = true;
            } else {
                channelState.reset();
                channelState.setChannel(ChannelStrings.resolve(""));
                channelState.setExtra(extraValue);
                if (channelState.shouldAttribute()) sendAttributionAlarm = true;
            }
        }

        // Saving runs on every path past the early return, so later broadcasts stop at
        // isChannelSaved.
        channelState.save();
        AnalyticsEvents.flushAnalytics();

        // String concatenation turns a missing extra into the text "null" in the event name.
        AnalyticsEvents.logEventAsync(context, ChannelStrings.resolve("") + extraValue);
        if (sendAttributionAlarm) {
            channelState.sendAttribution();
        }

        try {
            AnalyticsReceiver gaReceiver = new AnalyticsReceiver();
            // Runs on every path past the early return. A failure inside Google's receiver is
            // logged, not rethrown, so onReceive still completes.
            gaReceiver.onReceive(context, intent);
        } catch (Exception e) {
            Logger2.error(TAG, ChannelStrings.resolve(""), e);
        }
    }

}
