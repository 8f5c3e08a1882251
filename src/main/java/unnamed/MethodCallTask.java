package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

/** What a method call runs: the unique-check report, with the call's values appended. */
public final class MethodCallTask {
    private final ReportRequestBase request;

    public MethodCallTask(@NonNull Map<String, Object> methodCall, @NonNull AdMetadata metadata, @NonNull EventSink<String> callback) {
        this.request = new ReportUniqueCheckRequest(methodCall, metadata, callback);
    }

    public void execute() {
        request.execute();
    }
}
