package unnamed;

import androidx.annotation.NonNull;

public abstract class BaseResponse {
    public final int status;
    protected final String body;

    public BaseResponse(@NonNull RawResponse raw) {
        this.status = raw.status;
        this.body = raw.body == null ? "" : raw.body;
    }

    @NonNull
    public abstract String getData();
}
