/*
 * Enriches a cached ad entry's JSON with values from the device info collector's current
 * placement, and writes device and time fields into outgoing events. fillPayload chooses one of
 * two paths. When neither of two marker keys is in the entry JSON, fillMissingFields merges
 * placement values flat into it. Otherwise fillExtraFields fills a nested object with chosen
 * placement fields and the screen size, then stores it back on the entry. Each JSON failure is
 * printed and skipped, so one bad field does not stop the rest.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.zennemex.main.analytic.AnalyticsStringDecoder;
import com.zennemex.main.utils.DateUtils;
import com.zennemex.main.utils.NetworkUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsPayloadFiller extends PayloadFiller {

    /**
     * Source of the device info collector, the context and the storage that the fill methods read.
     */
    Analytics analytics;

    public AnalyticsPayloadFiller(Analytics analytics) {
        this.analytics = analytics;
    }

    /**
     * The entry's existing nested object is reused when present. A missing key makes getJSONObject
     * throw, which leaves extras null, so a new empty object takes its place.
     */
    private void fillExtraFields(AdCacheEntry entry, AdPlacement placement) {
        JSONObject extras = null;
        try {
            extras = entry.getJson().getJSONObject(AnalyticsStringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (extras == null) {
            extras = new JSONObject();
        }

        // Each of these keys is copied from the placement only when extras lacks it, so values
        // already on the entry win.
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));

        // Unlike putFieldIfAbsent, the blocks below overwrite values already in extras. They
        // accept only the listed value types, so any other type or a missing value is skipped.
        try {
            Object adPlacement = placement.get(AnalyticsStringDecoder.decode(""));
            if (adPlacement instanceof String) {
                extras.put(AnalyticsStringDecoder.decode(""), adPlacement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object adGroup = placement.get(AnalyticsStringDecoder.decode(""));
            if (adGroup instanceof String) {
                extras.put(AnalyticsStringDecoder.decode(""), adGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A stored int of 1 becomes true. Any other value, or the default 0 used when the key
            // is absent, becomes false.
            boolean fallback = placement.getInt(AnalyticsStringDecoder.decode(""), 0) == 1;
            extras.put(AnalyticsStringDecoder.decode(""), fallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object modelId = placement.get(AnalyticsStringDecoder.decode(""));
            if (modelId instanceof String || modelId instanceof Number) {
                extras.put(AnalyticsStringDecoder.decode(""), modelId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object fillId = placement.get(AnalyticsStringDecoder.decode(""));
            if (fillId instanceof String || fillId instanceof Number) {
                extras.put(AnalyticsStringDecoder.decode(""), fillId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object orderId = placement.get(AnalyticsStringDecoder.decode(""));
            if (orderId instanceof String || orderId instanceof Number) {
                extras.put(AnalyticsStringDecoder.decode(""), orderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));

        // Width and height come from the system Resources display metrics and always replace any
        // existing values.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

        try {
            extras.put(AnalyticsStringDecoder.decode(""), displayMetrics.widthPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            extras.put(AnalyticsStringDecoder.decode(""), displayMetrics.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }

        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));
        putFieldIfAbsent(extras, placement, AnalyticsStringDecoder.decode(""));

        // The nested object is written back under its key. If it was read from the entry, this
        // puts the same object again; if it is new, it is added.
        try {
            entry.getJson().put(AnalyticsStringDecoder.decode(""), extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges every placement value whose key is absent from the entry JSON, keeping values already
     * there. The four visitor methods differ only in value type, and all apply the same
     * has-then-put rule.
     */
    private void fillMissingFields(final AdCacheEntry entry, AdPlacement placement) {
        final JSONObject existing = entry.getJson();
        final JSONObject json = existing == null ? new JSONObject() : existing;

        placement.visit(new AdPlacement.Visitor() {
            @Override
            public void visitBoolean(String key, Boolean value) {
                try {
                    if (!json.has(key)) {
                        json.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void visitNumber(String key, Number value) {
                try {
                    if (!json.has(key)) {
                        json.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void visitString(String key, String value) {
                try {
                    if (!json.has(key)) {
                        json.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void visitDate(String key, Date date) {
                try {
                    if (!json.has(key)) {
                        json.put(key, date);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies one placement value when json lacks the key. It checks for string, number, boolean
     * and date in that order and takes the first match. Dates are written as text through
     * DateUtils.format, and a key of any other type is left out.
     */
    private void putFieldIfAbsent(JSONObject json, AdPlacement placement, String key) {
        if (!json.has(key)) {
            if (placement.isString(key)) {
                try {
                    json.put(key, placement.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (placement.isNumber(key)) {
                try {
                    json.put(key, placement.getNumber(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (placement.isBoolean(key)) {
                try {
                    json.put(key, placement.getBoolean(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (placement.isDate(key)) {
                try {
                    json.put(key, DateUtils.format(placement.getDate(key)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes device fields between event.begin and event.end: the updated flag as 1 or 0, version
     * name and code, one string joined from three decoded parts, network type, wifi and mobile
     * traffic, and finally the level.
     */
    @Override
    public void fillDeviceInfo(AdEvent event) {
        AdInfo2 info = analytics.getDeviceInfoCollector();

        event.begin();
        event.put(AnalyticsStringDecoder.decode(""), info.isUpdated() ? 1 : 0);
        event.put(AnalyticsStringDecoder.decode(""), info.getVersionName());
        event.put(AnalyticsStringDecoder.decode(""), info.getVersionCode());
        event.put(AnalyticsStringDecoder.decode(""), AnalyticsStringDecoder.decode("") + AnalyticsStringDecoder
            .decode("") + AnalyticsStringDecoder.decode(""));
        event.put(AnalyticsStringDecoder.decode(""), NetworkUtils.getNetworkType(analytics.getContext()));
        event.put(AnalyticsStringDecoder.decode(""), info.getWifiTraffic());
        event.put(AnalyticsStringDecoder.decode(""), info.getMobileTraffic());

        // An override level above -1 replaces the stored level
        int combinedLevel = analytics.getStorage().getLevel();
        int overrideLevel = analytics.getStorage().getOverrideLevel();
        if (overrideLevel > -1) {
            combinedLevel = overrideLevel;
        }

        // A level of -1 means none, so the field is omitted. For example, stored 3 with override
        // -1 sends 3, stored 3 with override 5 sends 5, and stored -1 with override -1 sends
        // nothing.
        if (combinedLevel != -1) {
            event.put(AnalyticsStringDecoder.decode(""), combinedLevel);
        }

        event.end();
    }

    @Override
    public void fillTimestamp(AdEvent event) {
        // Stamped with the current time at the moment this method runs.
        event.put(AnalyticsStringDecoder.decode(""), new Date());
    }

    @Override
    public void fillPayload(AdCacheEntry entry, JSONObject dataObject) {
        AdPlacement placement = analytics.getDeviceInfoCollector().getPlacement();
        if (placement != null) {
            // Calls getJson on the entry without a null check. If neither marker key is present,
            // values are merged flat; otherwise they go into the nested object. A null placement
            // leaves the entry untouched.
            if (!entry.getJson().has(AnalyticsStringDecoder.decode(""))&&!entry.getJson().has(AnalyticsStringDecoder.decode(""))) {
                fillMissingFields(entry, placement);
            } else {
                fillExtraFields(entry, placement);
            }
        }
    }

    @Override
    public boolean acceptField(int field, String value) {
        // Accepts every field and value without checking.
        return true;
    }
}
