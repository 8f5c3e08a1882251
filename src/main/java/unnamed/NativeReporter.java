/*
 * An InterstitialReporter that is fixed to the CLICK result code and built from a context and the
 * shared ReportManager.
 */
package unnamed;

import analytics.report.event.result.code.ResultCode;

import android.content.Context;

/** Keeps click events and uploads them. */
class NativeReporter extends InterstitialReporter {

    NativeReporter(Context context, ReportManager reportManager) {
        super(context, reportManager, ResultCode.CLICK);
    }
}
