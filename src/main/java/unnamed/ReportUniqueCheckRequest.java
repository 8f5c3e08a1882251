/*
 * Report request whose URL is the ReportUniChkApp path under reportHost; the extra fields,
 * metadata and callback pass unchanged to ReportRequestBase.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public final class ReportUniqueCheckRequest extends ReportRequestBase {

    public ReportUniqueCheckRequest(@NonNull Map<String, Object> append, @NonNull AdMetadata metadata, @NonNull EventSink<String> callback) {
        super(append, metadata, callback);
    }

    @Override
    @NonNull
    protected final String getReportUrl() {
        sg.bigo.ads.b.q.r6.TH98();
        return reportHost + "/Ad/ReportUniChkApp";
    }
}
