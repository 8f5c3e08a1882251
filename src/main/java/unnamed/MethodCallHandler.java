/*
 * Forwards a method call map to a new MethodCallTask, together with the stored messenger, runs it,
 * and maps the task's outcomes onto the caller's Result.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class MethodCallHandler implements CallHandler {

    protected final AdMetadata messenger;

    public MethodCallHandler(AdMetadata messenger) {
        super();
        this.messenger = messenger;
    }

    @Override
    public final void handleMethodCall(@NonNull Map<String, Object> methodCall, CallHandler.Result rawResult) {
        new MethodCallTask(
                methodCall, messenger, new EventSink<String>() {
                @Override
                public final void log(int level, int code, int version, @NonNull String message, @Nullable Object detail) {
                    rawResult.error(code, message);
                }

                @Override
                public final void onResult(int taskId, @NonNull String data) {
                    rawResult.success(data);
                }
            }
        ).execute();
    }
}
