package analytics.report.event.result.code;

/**
 * How an analytics event is reported, and the cache queue it waits in:
 * impressions first, then clicks, then loads.
 */
public enum ResultCode {
    IMPRESSION,
    CLICK,
    LOAD
}
