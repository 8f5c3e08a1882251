/*
 * Base of parsed responses; holds the raw body, with a null body stored as an empty string.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class BaseResponse {
    protected final String body;

    public BaseResponse(@NonNull RawResponse raw) {
        this.body = raw.body == null ? "" : raw.body;
    }

    @NonNull
    public abstract String getData();
}
