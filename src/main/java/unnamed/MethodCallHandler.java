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
                methodCall, messenger, new EventSink() {
                @Override
                public final void log(int i, int channel, int m, @NonNull String s, @Nullable Object o) {
                    rawResult.error(channel, s);
                }

                @Override
                public final void onResult(int taskId, @NonNull Object data) {
                    String result = (String) data;
                    rawResult.success(result);
                }
            }
        ).execute();
    }
}
