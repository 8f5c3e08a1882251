/*
 * Describes an HTTP POST whose media type is always UTF-8 plain text, with the caller setting the
 * public url and body fields directly before the request is used.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PostRequest extends BaseRequest {

    private static final sg.bigo.ads.b.l.ga4iOC TEXT_PLAIN_TYPE =
            sg.bigo.ads.b.l.ga4iOC.TH98("text/plain;charset=utf-8");

    public String url;

    public byte[] body;

    public PostRequest(int seq, @NonNull String extra) {
        super(seq, extra);
    }

    @Nullable
    @Override
    public final String getUrl() {
        return this.url;
    }

    @Nullable
    @Override
    public final sg.bigo.ads.b.l.ga4iOC getMediaType() {
        return TEXT_PLAIN_TYPE;
    }

    @NonNull
    @Override
    public final String getMethod() {
        return "POST";
    }

    /**
     * Uses the body length when a body is set, otherwise falls back to the base class value.
     */
    @Override
    public final int getContentLength() {
        if (this.body != null) {
            return this.body.length;
        }
        return super.getContentLength();
    }

    @Nullable
    @Override
    public final byte[] getBody() {
        return this.body;
    }
}
