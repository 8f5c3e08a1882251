/*
 * Static checks on content URIs and sizes: a URI counts as media when its scheme is content and
 * its authority is "media", then splits into video or image by path.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.List;

public final class MediaUriUtils {

    /**
     * True only if some path segment equals "video" exactly.
     */
    private static boolean hasVideoSegment(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.contains("video");
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isMediaImage(Uri uri) {
        return isMediaStoreUri(uri) && !hasVideoSegment(uri);
    }

    public static boolean isMediaVideo(Uri uri) {
        return isMediaStoreUri(uri) && hasVideoSegment(uri);
    }

    /**
     * Integer.MIN_VALUE counts as unset; 512 by 384 passes, 513 by 100 fails.
     */
    public static boolean isThumbnailSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }
}
