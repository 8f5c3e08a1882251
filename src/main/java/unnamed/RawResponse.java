package unnamed;

/** Status and body text of an HTTP answer. */
public class RawResponse {
    public final int status;
    public final String body;

    public RawResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
