package unnamed;

import analytics.report.event.result.code.ResultCode;

/** Tells how an event is reported: impression, click or load. */
public interface EventResolver {
    ResultCode resolve(AdEvent event);
}
