/*
 * Builds ad analytics events and sends them, one public method per kind of report. Each method
 * gets an event from Analytics2 through createEventBuilder and sets zone id and ad type from the
 * AdContext. It then puts a fixed set of fields whose keys come from BusinessStrings.resolve. Most
 * methods finish with addCommonFields for context extras and the ad name, log the event JSON, then
 * call send. The AdContext and its style info are dereferenced without checks, so callers must
 * pass non-null objects with populated layout data.
 */
package unnamed;

import android.text.TextUtils;

import com.zennemex.main.utils.Logger2;
import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.business.BusinessStrings;
import com.zennemex.other.style.Style;

import java.util.Map;
import java.util.Set;

public class EventReporter2 {


    /**
     * Combines placement and column from the context with label, duration, count, rank, source
     * name, paid flag and source id from adData. adData and its source must be non-null, because
     * each is dereferenced directly.
     */
    public static void reportDetailedEvent(AdContext adContext, long duration, AdData adData) {
        AnalyticsEvent analyticsEvent = createEventBuilder(BusinessStrings.resolve(""));
        analyticsEvent.setZoneId(Integer.valueOf(adContext.getZoneId()));
        analyticsEvent.setAdType(Integer.valueOf(adContext.getAdType()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getPlacement()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.columnIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), adData.getLabel());
        analyticsEvent.put(BusinessStrings.resolve(""), Long.valueOf(duration));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.getCount()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.getRank()));
        analyticsEvent.put(BusinessStrings.resolve(""), adData.getSource().getName());
        // The paid flag is sent as a number rather than a boolean, 1 for paid and 2 otherwise, so
        // a free item yields 2.
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.isPaid() ? 1 : 2));
        analyticsEvent.put(BusinessStrings.resolve(""), Short.valueOf(adData.getSource().getSourceId()));
        addCommonFields(adContext, analyticsEvent);
        logEvent(analyticsEvent);
        analyticsEvent.send();
    }


    /**
     * Adds style category, video flag, placement, row and column, then merges the caller's params.
     * This method does not call addCommonFields, so context extras and ad name appear only if
     * params carries them. A null params map is skipped.
     */
    public static void reportEventWithParams(AdContext adContext, Map<String, Object> params) {
        AnalyticsEvent analyticsEvent = createEventBuilder(BusinessStrings.resolve(""));
        analyticsEvent.setZoneId(Integer.valueOf(adContext.getZoneId()));
        analyticsEvent.setAdType(Integer.valueOf(adContext.getAdType()));
        analyticsEvent.put(BusinessStrings.resolve(""), resolveStyleCategory(adContext));
        // Encoded like the paid flag elsewhere, 1 when the context is video and 2 when it is not.
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.isVideo() ? 1 : 2));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getPlacement()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.rowIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.columnIndex));
        if (null != params) {
            analyticsEvent.putAll(params);
        }
        logEvent(analyticsEvent);
        analyticsEvent.send();
    }


    /**
     * Every reporter obtains its event here, so all events come from the Analytics2 singleton with
     * the resolved name passed in.
     */
    private static AnalyticsEvent createEventBuilder(String eventName) {
        return Analytics2.getInstance().createEvent219(eventName);
    }


    /**
     * Puts the same style, video, placement, row and column fields as reportEventWithParams, but
     * finishes with addCommonFields instead of caller params.
     */
    public static void reportBasicEvent(AdContext adContext) {
        AnalyticsEvent analyticsEvent = createEventBuilder(BusinessStrings.resolve(""));
        analyticsEvent.setZoneId(Integer.valueOf(adContext.getZoneId()));
        analyticsEvent.setAdType(Integer.valueOf(adContext.getAdType()));
        analyticsEvent.put(BusinessStrings.resolve(""), resolveStyleCategory(adContext));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.isVideo() ? 1 : 2));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getPlacement()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.rowIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.columnIndex));
        addCommonFields(adContext, analyticsEvent);
        logEvent(analyticsEvent);
        analyticsEvent.send();
    }


    /**
     * Puts the same fields in the same order as reportEventWithParams, including the null-skipping
     * merge of params, and likewise omits addCommonFields.
     */
    public static void reportEventWithExtras(AdContext adContext, Map<String, Object> params) {
        AnalyticsEvent analyticsEvent = createEventBuilder(BusinessStrings.resolve(""));
        analyticsEvent.setZoneId(Integer.valueOf(adContext.getZoneId()));
        analyticsEvent.setAdType(Integer.valueOf(adContext.getAdType()));
        analyticsEvent.put(BusinessStrings.resolve(""), resolveStyleCategory(adContext));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.isVideo() ? 1 : 2));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getPlacement()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.rowIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.columnIndex));
        if (null != params) {
            analyticsEvent.putAll(params);
        }
        logEvent(analyticsEvent);
        analyticsEvent.send();
    }


    /**
     * Carries the same fields as reportDetailedEvent but puts them in a different order: rank
     * comes before column, and source id before the paid flag.
     */
    public static void reportDetailedEventAlt(AdContext adContext, long duration, AdData adData) {
        AnalyticsEvent analyticsEvent = createEventBuilder(BusinessStrings.resolve(""));
        analyticsEvent.setZoneId(Integer.valueOf(adContext.getZoneId()));
        analyticsEvent.setAdType(Integer.valueOf(adContext.getAdType()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getPlacement()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.getRank()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.columnIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), adData.getLabel());
        analyticsEvent.put(BusinessStrings.resolve(""), Long.valueOf(duration));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.getCount()));
        analyticsEvent.put(BusinessStrings.resolve(""), adData.getSource().getName());
        analyticsEvent.put(BusinessStrings.resolve(""), Short.valueOf(adData.getSource().getSourceId()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.isPaid() ? 1 : 2));
        addCommonFields(adContext, analyticsEvent);
        logEvent(analyticsEvent);
        analyticsEvent.send();
    }


    /**
     * The body matches reportDetailedEventAlt field for field and in the same order.
     */
    public static void reportDetailedEventAltTwo(AdContext adContext, long duration, AdData adData) {
        AnalyticsEvent analyticsEvent = createEventBuilder(BusinessStrings.resolve(""));
        analyticsEvent.setZoneId(Integer.valueOf(adContext.getZoneId()));
        analyticsEvent.setAdType(Integer.valueOf(adContext.getAdType()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getPlacement()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.getRank()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.columnIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), adData.getLabel());
        analyticsEvent.put(BusinessStrings.resolve(""), Long.valueOf(duration));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.getCount()));
        analyticsEvent.put(BusinessStrings.resolve(""), adData.getSource().getName());
        analyticsEvent.put(BusinessStrings.resolve(""), Short.valueOf(adData.getSource().getSourceId()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.isPaid() ? 1 : 2));
        addCommonFields(adContext, analyticsEvent);
        logEvent(analyticsEvent);
        analyticsEvent.send();
    }


    // A match in the style names decides the label; without styles the stored flags do.
    private static String resolveStyleCategory(AdContext adContext) {
        // Any non-null set, even an empty one, takes the name-matching branch, so the stored flags
        // are read only when the set itself is null.
        Set<Style> styles = adContext.getStyleInfo().category.styles;
        if (null != styles) {
            boolean primary = false;
            boolean secondary = false;
            boolean tertiary = false;
            // Styles with null or empty names are skipped. A primary match breaks out at once, so
            // later styles cannot matter. The secondary and tertiary flags are only ever set,
            // never cleared. For example, if one style matches secondary and a later one matches
            // primary, the loop ends with primary set and that label wins.
            for (Style style : styles) {
                String name = style.getName();
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains(BusinessStrings.resolve(""))) {
                        primary = true;
                        break;
                    }
                    if (name.contains(BusinessStrings.resolve(""))) {
                        secondary = true;
                    }
                    if (name.contains(BusinessStrings.resolve("")) || name.contains(BusinessStrings.resolve(""))) {
                        tertiary = true;
                    }
                }
            }
            // Priority runs primary, then secondary, then tertiary, then the fallback label. An
            // empty set, or styles matching nothing, yields the fallback.
            return primary ? BusinessStrings.resolve("") : secondary ? BusinessStrings.resolve("") : tertiary ? BusinessStrings.resolve("") : BusinessStrings.resolve("");
        }
        // The stored flags are checked in the same priority order as the name matches above.
        return adContext.getStyleInfo().category.hasPrimary ? BusinessStrings.resolve("") : adContext.getStyleInfo().category.hasSecondary ? BusinessStrings.resolve("") : adContext.getStyleInfo().category.hasTertiary ? BusinessStrings.resolve("") : BusinessStrings.resolve("");
    }


    /**
     * The zoneId argument is always put as a field. When adResult is non-null it also replaces the
     * event's zone id, and the result code and message are added. This method sends without
     * calling logEvent.
     */
    public static void reportResultEventWithCode(AdContext adContext, long duration, int zoneId, AdResult adResult) {
        AnalyticsEvent analyticsEvent = createEventBuilder(BusinessStrings.resolve(""));
        analyticsEvent.setZoneId(Integer.valueOf(adContext.getZoneId()));
        analyticsEvent.setAdType(Integer.valueOf(adContext.getAdType()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(zoneId));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getPlacement()));
        analyticsEvent.put(BusinessStrings.resolve(""), Long.valueOf(duration));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.rowIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.columnIndex));
        if (null != adResult) {
            // This second setZoneId overrides the one taken from the context. For example, a
            // context zone 5 with argument 9 and a non-null result sets 5, then 9.
            analyticsEvent.setZoneId(Integer.valueOf(zoneId));
            analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adResult.getCode()));
            analyticsEvent.put(BusinessStrings.resolve(""), adResult.getMessage());
        }
        addCommonFields(adContext, analyticsEvent);
        analyticsEvent.send();
    }


    /**
     * Uses the same fields in the same order as reportDetailedEventAlt, with logging before send.
     */
    public static void reportDetailedEventWithUnit(AdContext adContext, long duration, AdData adData) {
        AnalyticsEvent analyticsEvent = createEventBuilder(BusinessStrings.resolve(""));
        analyticsEvent.setZoneId(Integer.valueOf(adContext.getZoneId()));
        analyticsEvent.setAdType(Integer.valueOf(adContext.getAdType()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getPlacement()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.getRank()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.columnIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), adData.getLabel());
        analyticsEvent.put(BusinessStrings.resolve(""), Long.valueOf(duration));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.getCount()));
        analyticsEvent.put(BusinessStrings.resolve(""), adData.getSource().getName());
        analyticsEvent.put(BusinessStrings.resolve(""), Short.valueOf(adData.getSource().getSourceId()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adData.isPaid() ? 1 : 2));
        addCommonFields(adContext, analyticsEvent);
        logEvent(analyticsEvent);
        analyticsEvent.send();
    }


    /**
     * adResult is dereferenced with no null check, so callers must always supply one; its code and
     * message are put before the duration.
     */
    public static void reportResultEvent(AdContext adContext, long duration, AdResult adResult) {
        AnalyticsEvent analyticsEvent = createEventBuilder(BusinessStrings.resolve(""));
        analyticsEvent.setZoneId(Integer.valueOf(adContext.getZoneId()));
        analyticsEvent.setAdType(Integer.valueOf(adContext.getAdType()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getPlacement()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.rowIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.columnIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adResult.getCode()));
        analyticsEvent.put(BusinessStrings.resolve(""), adResult.getMessage());
        analyticsEvent.put(BusinessStrings.resolve(""), Long.valueOf(duration));
        addCommonFields(adContext, analyticsEvent);
        logEvent(analyticsEvent);
        analyticsEvent.send();
    }


    /**
     * Builds the smallest event: placement, row and column plus common fields. It is sent without
     * calling logEvent.
     */
    public static void reportBaseEvent(AdContext adContext) {
        AnalyticsEvent analyticsEvent = createEventBuilder(BusinessStrings.resolve(""));
        analyticsEvent.setZoneId(Integer.valueOf(adContext.getZoneId()));
        analyticsEvent.setAdType(Integer.valueOf(adContext.getAdType()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getPlacement()));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.rowIndex));
        analyticsEvent.put(BusinessStrings.resolve(""), Integer.valueOf(adContext.getStyleInfo().layout.columnIndex));
        addCommonFields(adContext, analyticsEvent);
        analyticsEvent.send();
    }

    /**
     * Context extras are merged only when the map is non-null, and the ad name is put after them.
     */
    private static void addCommonFields(AdContext adContext, AnalyticsEvent analyticsEvent) {
        Map<String, Object> extras = adContext.getExtras();
        if (null != extras) {
            analyticsEvent.putAll(extras);
        }
        analyticsEvent.put(BusinessStrings.resolve(""), adContext.getAdName());
    }


    /**
     * Writes the whole event as JSON at debug level under a resolved tag; callers invoke it just
     * before send, so the logged JSON holds every field added.
     */
    private static void logEvent(AnalyticsEvent analyticsEvent) {
        Logger2.logDebug(BusinessStrings.resolve(""), analyticsEvent.getJson().toString());
    }
}
