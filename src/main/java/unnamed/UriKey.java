/*
 * Glide cache key that wraps a model object: equality and hash come from the model, and the disk
 * cache key is the UTF-8 bytes of its toString().
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** Cache key of a loader's model (a Uri or any other object). */
public final class UriKey implements Key {
    private final Object model;

    public UriKey(@NonNull Object model) {
        this.model = model;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two models with the same toString() share one disk cache entry even when their equals()
        // differs.
        messageDigest.update(model.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UriKey && model.equals(((UriKey) o).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
