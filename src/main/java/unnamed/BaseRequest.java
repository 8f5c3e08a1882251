/*
 * Runs one blocking HTTP exchange through HttpURLConnection. Subclasses supply the address,
 * method, optional body, its media type and length, and execute writes the body, reads the status
 * and the full response text, and wraps both in a RawResponse. Each call opens and disconnects its
 * own connection, so nothing is kept between requests.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** An HTTP request: subclasses give the url, method, media type and body. */
public abstract class BaseRequest {
    public BaseRequest(int seq, @NonNull String extra) {
    }

    @Nullable
    public abstract String getUrl();

    @Nullable
    public abstract sg.bigo.ads.b.l.ga4iOC getMediaType();

    @NonNull
    public abstract String getMethod();

    public int getContentLength() {
        return 0;
    }

    @Nullable
    public abstract byte[] getBody();

    /** Sends the request on the calling thread. */
    public RawResponse execute() throws IOException {
        // A null getUrl makes the URL constructor throw before any connection exists.
        HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
        try {
            connection.setRequestMethod(getMethod());
            byte[] body = getBody();
            // With no body the connection stays input-only, as used for GET-style requests.
            if (body != null) {
                connection.setDoOutput(true);
                if (getMediaType() != null) {
                    // The media type is sent through its toString; with a null media type no
                    // Content-Type header is set.
                    connection.setRequestProperty("Content-Type", getMediaType().toString());
                }
                // In fixed-length mode HttpURLConnection checks the bytes written against this
                // count, so getContentLength has to equal body.length.
                connection.setFixedLengthStreamingMode(getContentLength());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            // This call sends the request and blocks until the status line arrives.
            int status = connection.getResponseCode();
            // For 4xx and 5xx the body comes from the error stream, because getInputStream throws
            // on those codes; getErrorStream may return null, which gives an empty body.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new RawResponse(status, in == null ? "" : readAll(in));
        } finally {
            // Runs on success and on every exception, so the socket is released either way.
            connection.disconnect();
        }
    }

    /**
     * Reads the stream to its end and always decodes as UTF-8, whatever charset the server names;
     * try-with-resources closes the stream.
     */
    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
