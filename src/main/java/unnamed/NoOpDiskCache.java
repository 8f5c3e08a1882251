/*
 * Disk cache that stores nothing. get always misses with null, and put drops the writer without
 * calling it.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;

public class NoOpDiskCache implements DiskCache {
    @Override 
    public File get(Key key) {
        return null;
    }

    @Override
    public void put(Key key, DiskCache.Writer writer) {
    }
}
