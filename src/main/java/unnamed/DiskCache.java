/*
 * File cache by Glide key: get may return null, and put hands a Writer the file to fill, which
 * answers with a boolean.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface DiskCache {

    interface Writer {
        boolean write(@NonNull File file);
    }

    @Nullable
    File get(Key key);

    void put(Key key, Writer writer);
}
