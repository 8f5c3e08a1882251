/*
 * Maps a triple of data, resource and transcode classes to a list of classes, guarding the map
 * with its own lock. Lookups reuse one key object held in an atomic reference instead of
 * allocating a new key on every call. put always builds a fresh key for storage.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> get(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass) {
        List<Class<?>> cached;

        // getAndSet(null) hands the shared key to one caller at a time; a concurrent caller sees
        // null and builds its own key.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }

        synchronized (cache) {
            cached = cache.get(key);
        }
        // The key goes back for the next lookup. Stored entries use their own key objects, so
        // later set calls on this key leave them unchanged.
        reusableKey.set(key);

        return cached;
    }

    public void put(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass,
            @NonNull List<Class<?>> decodePaths) {
        synchronized (cache) {
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), decodePaths);
        }
    }
}
