/*
 * Callback contract that receives a result code for an event, plus leveled log messages.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EventSink<T> {

    void onResult(int result, @NonNull T event);

    void log(int level, int code, int version, @NonNull String event, @Nullable Object message);
}
