/*
 * Holds an address as a string and compares by that string, so it can serve as a key. The URL is
 * parsed again on every toURL call.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;

/** An http(s) address as a loader model. */
public class GlideUrl {
    private final String url;

    /**
     * Stored as the URL's text, so both constructors give equal objects for the same spelling.
     */
    public GlideUrl(@NonNull URL url) {
        this(url.toString());
    }

    public GlideUrl(@NonNull String url) {
        this.url = url;
    }

    /**
     * May throw MalformedURLException, since the string constructor does not check the text.
     */
    public URL toURL() throws MalformedURLException {
        return new URL(url);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideUrl && url.equals(((GlideUrl) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
