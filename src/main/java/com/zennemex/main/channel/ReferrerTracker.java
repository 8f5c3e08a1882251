/*
 * Connects to the Play install referrer service, reads the referrer string, splits it into
 * key/value pairs and, when a source value is present, passes the campaign fields to the inherited
 * report method. init stores the context through the base class and then calls connect, which
 * builds a new client on every attempt. Feature-not-supported is treated as final, while some
 * failed setup codes and service disconnects go through scheduleRetry. scheduleRetry counts
 * attempts in a shared field and calls reconnect again after a delay until a limit is reached.
 */
package com.zennemex.main.channel;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.zennemex.main.utils.Logger2;

import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.BaseTracker;
import unnamed.TaskScheduler;

/** Referrer tracking controller. */
public final class ReferrerTracker extends BaseTracker {

    /**
     * Created eagerly. The constructor is private and getInstance is package-private, so only code
     * in this package, such as SdkInitializer, can reach it.
     */
    private static final ReferrerTracker instance = new ReferrerTracker();
    /**
     * Replaced on each connect call. reportReferrer reads from whichever client is current, so it
     * has to run while that connection is still open.
     */
    private InstallReferrerClient referrerClient;
    /**
     * Counts retries across every attempt and is not reset anywhere in this class, so once the
     * limit is reached, later failures schedule nothing.
     */
    private short retryCount;

    private ReferrerTracker() {}

    static ReferrerTracker getInstance() {
        return instance;
    }

    private void connect() {
        Logger2.log(ChannelStrings.resolve(""), ChannelStrings.resolve(""));

        // context is inherited and is set by super.init before init calls connect. Building a new
        // client here means a retry never reuses a connection that was ended below.
        referrerClient = InstallReferrerClient.newBuilder(context).build();

        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                boolean shouldRetry = false;
                String message;

                // Unknown response codes take the default branch: they log an empty message and
                // neither report nor retry.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        message = ChannelStrings.resolve("");
                        // OK is the only code that reads the referrer. It runs before
                        // endConnection below, because getInstallReferrer queries the open
                        // connection.
                        reportReferrer();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        message = ChannelStrings.resolve("");
                        break;
                    // Service unavailable, service disconnected and developer error all end in a
                    // retry.
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        message = ChannelStrings.resolve("");
                        shouldRetry = true;
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                        message = ChannelStrings.resolve("");
                        shouldRetry = true;
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                        message = ChannelStrings.resolve("");
                        shouldRetry = true;
                        break;
                    default:
                        message = "";
                        break;
                }

                Logger2.log(
                        ChannelStrings.resolve(""),
                        ChannelStrings.resolve("") + message);

                // The connection is ended after every setup result, whether it succeeded or
                // failed.
                referrerClient.endConnection();
                if (shouldRetry) {
                    scheduleRetry();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Logger2.log(
                        ChannelStrings.resolve(""),
                        ChannelStrings.resolve(""));
                scheduleRetry();
            }
        });
    }

    private void reconnect() {
        connect();
    }

    /**
     * The count is incremented before the check. Calls one to four each schedule a reconnect 5000
     * ms later; the fifth and later calls do nothing. That allows at most four reconnects after
     * the first connect.
     */
    private void scheduleRetry() {
        retryCount++;
        if (retryCount < 5) {
            Logger2.log(
                    ChannelStrings.resolve(""),
                    ChannelStrings.resolve(""));
            TaskScheduler.postDelayed(this::reconnect, 5000L);
        }
    }

    /**
     * A RemoteException from the service is caught and printed, so a failed read sends no report.
     */
    private void reportReferrer() {
        try {
            ReferrerDetails response = referrerClient.getInstallReferrer();
            String referrer = response.getInstallReferrer();

            // An empty referrer only skips this log. Parsing still runs and returns an empty map,
            // so hasUTMParams is false and nothing is reported.
            if (!TextUtils.isEmpty(referrer)) {
                Logger2.log(
                        ChannelStrings.resolve(""),
                        ChannelStrings.resolve("") + referrer);
            }

            response.getReferrerClickTimestampSeconds();
            response.getInstallBeginTimestampSeconds();
            response.getGooglePlayInstantParam();

            HashMap<String, String> referrerMap = parseReferrer(referrer);

            // Either of the two keys enters the branch, but a report also needs a non-empty value
            // in utmSource below.
            boolean hasUTMParams = referrerMap.containsKey(ChannelStrings.resolve(""))
                    || referrerMap.containsKey(ChannelStrings.resolve(""));

            if (hasUTMParams) {
                Logger2.log(
                        ChannelStrings.resolve(""),
                        ChannelStrings.resolve(""));

                String utmSource = referrerMap.get(ChannelStrings.resolve(""));
                String utmMedium = referrerMap.get(ChannelStrings.resolve(""));
                String utmCampaign = referrerMap.get(ChannelStrings.resolve(""));
                String utmTerm = referrerMap.get(ChannelStrings.resolve(""));

                // A missing campaign or term becomes an empty string before reporting. utmMedium
                // is passed exactly as read and may be null.
                utmCampaign = TextUtils.isEmpty(utmCampaign) ? "" : utmCampaign;
                utmTerm = TextUtils.isEmpty(utmTerm) ? "" : utmTerm;

                if (!TextUtils.isEmpty(utmSource)) {
                    // Only the medium, source, term and campaign positions carry parsed values;
                    // the other string arguments are empty.
                    report(
                            false, false, false,
                            false, false, false, true, false,
                            utmMedium, utmSource, "", "", utmTerm, "", utmCampaign, "", "", "");
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an insertion-ordered map, which is empty for a null or empty referrer. The pair
     * separator starts as one resolved value and is replaced when the referrer contains either of
     * two markers.
     */
    static LinkedHashMap<String, String> parseReferrer(String referrer) {
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(referrer)) {
            String separator1 = "";
            String separator2 = ChannelStrings.resolve("");

            if (referrer.contains(ChannelStrings.resolve(""))) {
                separator2 = ChannelStrings.resolve(separator1);
            } else if (referrer.contains(ChannelStrings.resolve(""))) {
                separator2 = ChannelStrings.resolve(separator1);
            }

            // String.split treats the separator as a regular expression and drops trailing empty
            // parts.
            String[] params = referrer.split(separator2);
            for (String param : params) {
                String separator3 = "";
                String separator4 = ChannelStrings.resolve("");

                // The key/value separator is chosen from the whole referrer, not from the current
                // param, so every param in one call uses the same one.
                if (referrer.contains(ChannelStrings.resolve(""))) {
                    separator4 = ChannelStrings.resolve(separator3);
                } else if (referrer.contains(ChannelStrings.resolve(""))) {
                    separator4 = ChannelStrings.resolve(separator3);
                }

                String[] keyValue = param.split(separator4);
                String key;
                String value;

                // A param with no separator is stored as its whole text with an empty value. An
                // empty param gives an empty key with an empty value.
                if (keyValue.length == 1) {
                    key = keyValue[0];
                    value = "";
                } else if (keyValue.length == 2) {
                    paramMap.put(keyValue[0], keyValue[1]);
                    continue;
                } else if (keyValue.length > 2) {
                    StringBuilder valueBuilder = new StringBuilder();
                    for (int i = 0; i < keyValue.length; i++) {
                        if (i > 0) {
                            if (valueBuilder.length() > 0) {
                                valueBuilder.append(separator4);
                            }
                            valueBuilder.append(keyValue[i]);
                        }
                    }
                    key = keyValue[0];
                    value = valueBuilder.toString();
                } else {
                    continue;
                }

                paramMap.put(key, value);
            }
        }
        return paramMap;
    }

    /**
     * super.init has to run first, because connect reads the context that the base class stores.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        connect();
    }
}
