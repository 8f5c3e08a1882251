/*
 * Builds analytics events that describe an ad request and the style it was shown with. Every
 * builder gets a fresh event from eventNamed and fills it with the same opening block of request
 * fields: app id, ad unit id, network id, format and platform. It then adds caller-supplied
 * strings and a style-derived name and source id. Name fields that depend on an ad object go
 * through resolveBannerName. Some builders also record a click, request or impression in the
 * Analytics settings as a side effect. reportEvent sends its event itself; the others return the
 * event for the caller to finish or send.
 */
package unnamed;

import android.text.TextUtils;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.analytic.Analytics2;
import com.zennemex.other.style.Style;

public class EventTracker {
   /**
    * Records a style click in the Analytics settings before any field is filled, so the click is
    * counted at build time whether or not the caller ever sends the returned event. Unlike most
    * builders here, n is written without a positive check.
    */
   public static AnalyticsEvent createSourcedEvent(final AnalyticsRequest request, final Style style, final String s, final Object o, final long n, final String s2, final String s3, final String s4, final String s5) {
      // The resolved name falls back to the style's own name when the ad object gives nothing
      // usable, so the name field is never left to an empty banner name.
      final String bannerName = resolveBannerName(style, o);
      Analytics.getInstance().getSettings().recordStyleClick(style, request);
      // All following puts target this one instance, and it is handed back to the caller, who owns
      // sending it.
      final AnalyticsEvent analyticsEvent = eventNamed(StringDecoder.decode(""));
      analyticsEvent.put(StringDecoder.decode(""), request.getAppId());
      analyticsEvent.put(StringDecoder.decode(""), request.getAdUnitId());
      analyticsEvent.put(StringDecoder.decode(""), request.getNetworkId());
      analyticsEvent.put(StringDecoder.decode(""), request.getFormat());
      analyticsEvent.put(StringDecoder.decode(""), request.getPlatform());
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), bannerName);
      // No guard here: for example, n = 0 is stored as 0, whereas the other builders leave the key
      // out when n is 0 or less.
      analyticsEvent.put(StringDecoder.decode(""), n);
      analyticsEvent.put(StringDecoder.decode(""), style.getSourceId());
      analyticsEvent.put(StringDecoder.decode(""), s2);
      analyticsEvent.put(StringDecoder.decode(""), s3);
      analyticsEvent.put(StringDecoder.decode(""), request.getTimestamp());
      // The trailing pair goes through the shared helper, so its two keys match those written by
      // every other builder that takes s4 and s5.
      setEventParams(analyticsEvent, s4, s5);
      return analyticsEvent;
   }

   /**
    * This is the single creation point for every builder in this class; events come from
    * Analytics2.getInstance(), while the settings recorders use the separate
    * Analytics.getInstance() accessor.
    */
   private static AnalyticsEvent eventNamed(final String s) {
      return Analytics2.getInstance().createEvent(s);
   }

   /**
    * Writes the same fields as createSourcedEvent except the request timestamp, and records no
    * click. n is written only when positive, so a caller passes 0 or a negative value to omit it.
    */
   public static AnalyticsEvent createOptionalDurationEvent(final AnalyticsRequest analyticsRequest, final Style style, final String s, final Object o, final long n, final String s2, final String s3, final String s4, final String s5) {
      final String bannerName = resolveBannerName(style, o);
      final AnalyticsEvent analyticsEvent = eventNamed(StringDecoder.decode(""));
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAppId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAdUnitId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getNetworkId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getFormat());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getPlatform());
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), bannerName);
      analyticsEvent.put(StringDecoder.decode(""), style.getSourceId());
      analyticsEvent.put(StringDecoder.decode(""), s2);
      analyticsEvent.put(StringDecoder.decode(""), s3);
      // For example, n = 0 leaves the key absent, while n = 1500 is stored unchanged.
      if (n > 0L) {
         analyticsEvent.put(StringDecoder.decode(""), n);
      }
      setEventParams(analyticsEvent, s4, s5);
      return analyticsEvent;
   }

   public static synchronized void notifyWithReportCallback(final AnalyticsRequest analyticsRequest, final AdEventSink adEventSink, final AdResult adResult) {
   }

   public static synchronized void notifyWithAckCallback(final AnalyticsRequest analyticsRequest, final AdEventSink adEventSink, final AdData adData) {
   }

   /**
    * Records a style request first, then builds a minimal event whose name field is
    * style.getName(). No banner-name resolution happens here because no ad object is involved.
    */
   public static AnalyticsEvent createStyleEvent(final AnalyticsRequest analyticsRequest, final Style style, final String s) {
      Analytics.getInstance().getSettings().recordStyleRequest(style, analyticsRequest);
      return createNamedStyleEvent(analyticsRequest, style, s, style.getName());
   }

   /**
    * s2 fills the slot where other builders put the resolved banner name. Only eight fields are
    * written, with no timestamp, duration or trailing parameter pair.
    */
   private static AnalyticsEvent createNamedStyleEvent(final AnalyticsRequest analyticsRequest, final Style style, final String s, final String s2) {
      final AnalyticsEvent analyticsEvent = eventNamed(StringDecoder.decode(""));
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAppId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAdUnitId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getNetworkId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getFormat());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getPlatform());
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), s2);
      analyticsEvent.put(StringDecoder.decode(""), style.getSourceId());
      return analyticsEvent;
   }

   /**
    * Here n is stored unconditionally, and the style name is written directly after it, with no
    * banner-name fallback.
    */
   public static AnalyticsEvent createTimedEvent(final AnalyticsRequest analyticsRequest, final String s, final Style style, final long n) {
      final AnalyticsEvent analyticsEvent = eventNamed(StringDecoder.decode(""));
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAppId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAdUnitId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getNetworkId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getFormat());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getPlatform());
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), n);
      analyticsEvent.put(StringDecoder.decode(""), style.getName());
      analyticsEvent.put(StringDecoder.decode(""), style.getSourceId());
      return analyticsEvent;
   }

   /**
    * Resolves the banner name from o first, so createDetailedEvent receives a name that has
    * already been chosen. Nothing is recorded in the settings.
    */
   public static AnalyticsEvent createBannerEvent(final AnalyticsRequest analyticsRequest, final Style style, final String s, final Object o, final long n, final String s2, final String s3) {
      return createDetailedEvent(analyticsRequest, style, s, resolveBannerName(style, o), n, s2, s3);
   }

   // Falls back to the style's own name when the ad object has no usable banner name.
   private static String resolveBannerName(final Style style, final Object o) {
      final String bannerName = Style.getBannerName(o);
      String name;
      // TextUtils.isEmpty is true for both null and zero length, so a null name short-circuits
      // before equals is called. For example, "" or Style.unknown's name falls back to the style
      // name, while any other string is kept as is.
      if (TextUtils.isEmpty(bannerName) || bannerName.equals(Style.unknown.getName())) {
         name = style.getName();
      }
      else {
         name = bannerName;
      }
      return name;
   }

   /**
    * s2 arrives as the already-resolved banner name. n is optional as elsewhere, and unlike the
    * timestamped builders no request timestamp or trailing parameter pair is added.
    */
   private static AnalyticsEvent createDetailedEvent(final AnalyticsRequest analyticsRequest, final Style style, final String s, final String s2, final long n, final String s3, final String s4) {
      final AnalyticsEvent analyticsEvent = eventNamed(StringDecoder.decode(""));
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAppId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAdUnitId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getNetworkId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getFormat());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getPlatform());
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), s2);
      analyticsEvent.put(StringDecoder.decode(""), style.getSourceId());
      analyticsEvent.put(StringDecoder.decode(""), s3);
      analyticsEvent.put(StringDecoder.decode(""), s4);
      if (n > 0L) {
         analyticsEvent.put(StringDecoder.decode(""), n);
      }
      return analyticsEvent;
   }

   /**
    * Passing null as the ad object leaves the name to whatever Style.getBannerName(null) returns,
    * combined with the usual fallback to the style's name.
    */
   public static AnalyticsEvent createTaggedEvent(final AnalyticsRequest analyticsRequest, final Style style, final String s, final String s2, final long n, final String s3) {
      final String bannerName = resolveBannerName(style, null);
      final AnalyticsEvent analyticsEvent = eventNamed(StringDecoder.decode(""));
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAppId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAdUnitId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getNetworkId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getFormat());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getPlatform());
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), bannerName);
      analyticsEvent.put(StringDecoder.decode(""), style.getSourceId());
      analyticsEvent.put(StringDecoder.decode(""), s3);
      if (n > 0L) {
         analyticsEvent.put(StringDecoder.decode(""), n);
      }
      return analyticsEvent;
   }

   /**
    * This is the fullest builder: the request block, resolved banner name, timestamp, optional n,
    * the parameter pair and optional text. It also records a style impression once the event is
    * filled.
    */
   public static AnalyticsEvent createExtendedEvent(final AnalyticsRequest analyticsRequest, final Style style, final String s, final Object o, final long n, final String s2, final String s3, final String s4, final String s5, final String text) {
      final String bannerName = resolveBannerName(style, o);
      final AnalyticsEvent analyticsEvent = eventNamed(StringDecoder.decode(""));
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAppId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAdUnitId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getNetworkId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getFormat());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getPlatform());
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), bannerName);
      analyticsEvent.put(StringDecoder.decode(""), style.getSourceId());
      analyticsEvent.put(StringDecoder.decode(""), s2);
      analyticsEvent.put(StringDecoder.decode(""), s3);
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getTimestamp());
      if (n > 0L) {
         analyticsEvent.put(StringDecoder.decode(""), n);
      }
      setEventParams(analyticsEvent, s4, s5);
      // When text is null or empty, its key is left out rather than stored as an empty value.
      if (!TextUtils.isEmpty(text)) {
         analyticsEvent.put(StringDecoder.decode(""), text);
      }
      // The impression is counted when the event is built, not when it is sent, so building an
      // event without sending it still increments the settings.
      Analytics.getInstance().getSettings().recordStyleImpression(style, analyticsRequest);
      return analyticsEvent;
   }

   /**
    * Writes the same fields, in the same order, as createExtendedEvent, minus the text field and
    * the impression record. Nothing is recorded or sent here.
    */
   public static AnalyticsEvent createAndTrackEvent(final AnalyticsRequest analyticsRequest, final Style style, final String s, final Object o, final long n, final String s2, final String s3, final String s4, final String s5) {
      final String bannerName = resolveBannerName(style, o);
      final AnalyticsEvent analyticsEvent = eventNamed(StringDecoder.decode(""));
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAppId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAdUnitId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getNetworkId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getFormat());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getPlatform());
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), bannerName);
      analyticsEvent.put(StringDecoder.decode(""), style.getSourceId());
      analyticsEvent.put(StringDecoder.decode(""), s2);
      analyticsEvent.put(StringDecoder.decode(""), s3);
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getTimestamp());
      if (n > 0L) {
         analyticsEvent.put(StringDecoder.decode(""), n);
      }
      setEventParams(analyticsEvent, s4, s5);
      return analyticsEvent;
   }

   /**
    * Takes no ad object, so style.getName() is written directly with no fallback. Otherwise the
    * fields match createAndTrackEvent.
    */
   public static AnalyticsEvent createTrackedEvent(final AnalyticsRequest analyticsRequest, final Style style, final String s, final long n, final String s2, final String s3, final String s4, final String s5) {
      final AnalyticsEvent analyticsEvent = eventNamed(StringDecoder.decode(""));
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAppId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAdUnitId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getNetworkId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getFormat());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getPlatform());
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), style.getName());
      analyticsEvent.put(StringDecoder.decode(""), style.getSourceId());
      analyticsEvent.put(StringDecoder.decode(""), s2);
      analyticsEvent.put(StringDecoder.decode(""), s3);
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getTimestamp());
      if (n > 0L) {
         analyticsEvent.put(StringDecoder.decode(""), n);
      }
      setEventParams(analyticsEvent, s4, s5);
      return analyticsEvent;
   }

   /**
    * Puts s, then s2, under two fixed keys. Every builder that takes the trailing pair routes it
    * through here, so those keys stay consistent.
    */
   private static void setEventParams(final AnalyticsEvent analyticsEvent, final String s, final String s2) {
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), s2);
   }

   /**
    * This is the only method here that sends its own event. Because it returns nothing, a caller
    * cannot add fields afterwards; any extra field has to be put in before the send call.
    */
   public static void reportEvent(final AnalyticsRequest analyticsRequest, final Style style, final String s, final String s2, final long n, final String s3, final String s4, final String s5) {
      // The ad object is null here as in createTaggedEvent, so the name comes from
      // Style.getBannerName(null) or falls back to the style's name.
      final String bannerName = resolveBannerName(style, null);
      final AnalyticsEvent analyticsEvent = eventNamed(StringDecoder.decode(""));
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAppId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getAdUnitId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getNetworkId());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getFormat());
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getPlatform());
      analyticsEvent.put(StringDecoder.decode(""), s);
      analyticsEvent.put(StringDecoder.decode(""), bannerName);
      analyticsEvent.put(StringDecoder.decode(""), style.getSourceId());
      analyticsEvent.put(StringDecoder.decode(""), s3);
      analyticsEvent.put(StringDecoder.decode(""), analyticsRequest.getTimestamp());
      // As in the other optional-duration builders, n = 0 or below omits the key entirely.
      if (n > 0L) {
         analyticsEvent.put(StringDecoder.decode(""), n);
      }
      setEventParams(analyticsEvent, s4, s5);
      // send comes after every put, including the optional n and the parameter pair, so the
      // dispatched event carries all of its fields.
      analyticsEvent.send();
   }
}
