/*
 * Works out a storage directory path as a plain string. Loading the class fixes several paths
 * under the external storage root. init picks one based on the app's OBB directory, and getPath
 * returns the chosen path, falling back to a fixed directory when init has not run. No directory
 * is created or checked here.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.zennemex.main.utils.StringDecoder;

import java.io.File;

public class StoragePaths {
    private static final String filesSubdir;
    private static final String externalRoot;
    /**
     * Filled lazily by getObbDirPath and reused once it is non-empty.
     */
    private static String cachedObbDir;
    private static final String cacheDir;
    private static final String fallbackDir;
    private static final String legacyDir;
    private static String currentPath;

    static {
        // Some decoded values are not kept
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        filesSubdir = StringDecoder.decode("");
        StringDecoder.decode("");
        externalRoot = Environment.getExternalStorageDirectory().getPath();
        cachedObbDir = null;
        cacheDir = externalRoot + StringDecoder.decode(
            "") + StringDecoder.decode("");
        fallbackDir = externalRoot + StringDecoder.decode(
            "") + StringDecoder.decode("");
        legacyDir = externalRoot + StringDecoder.decode(
            "") + StringDecoder.decode("");
        currentPath = null;
    }

    /**
     * On HONEYCOMB and later, the path is the OBB directory (or the external root when that is
     * empty) joined with filesSubdir and a decoded suffix. Older versions use fallbackDir.
     */
    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            String obbDir = getObbDirPath(context);
            if (TextUtils.isEmpty(obbDir)) {
                obbDir = externalRoot;
            }

            String altPath = obbDir + filesSubdir + StringDecoder.decode("");
            currentPath = obbDir + filesSubdir + StringDecoder.decode("")  ;
            String sourcePath = obbDir + filesSubdir + StringDecoder.decode("");
        } else {
            currentPath = fallbackDir;
        }
    }

    public static String getPath() {
        // A null path means init never ran, so fallbackDir is stored here and returned from then
        // on.
        if (currentPath == null) {
            currentPath = fallbackDir;
        }
        return currentPath;
    }

    private static String getObbDirPath(Context context) {
        // Asks the system only while no non-empty directory is cached. A failure or null result
        // caches null, so the next call asks again.
        if (TextUtils.isEmpty(cachedObbDir) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            File file = null;
            try {
                file = context.getApplicationContext()
                        .getObbDir();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            cachedObbDir =
                    file != null ? file.getAbsolutePath() : null;
        }
        return cachedObbDir;
    }

    /**
     * Directory name constants, decoded when this nested class first loads and set apart from the
     * outer class's paths.
     */
    public static final class PathConstants {
        public static final String ROOT_DIR = StringDecoder.decode("");
        public static final String CACHE_DIR = StringDecoder.decode("");
        public static final String USER_VIDEO_DIR;

        static {
            // Only one decoded value in this block is kept
            StringDecoder.decode("");
            StringDecoder.decode("");
            USER_VIDEO_DIR = StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }
}
