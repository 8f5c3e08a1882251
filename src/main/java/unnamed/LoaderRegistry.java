package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers {@link ResourceDecoder}s in named buckets and looks them up by data and resource class.
 */
public class LoaderRegistry {
    private final List<String> keys = new ArrayList<>();
    private final Map<String, List<Entry<?, ?>>> entries = new HashMap<>();

    /**
     * Returns the unique resource classes of the registered decoders that can handle the given
     * classes, in bucket order.
     *
     * @param input the class of data initially provided to the load.
     * @param output the class of resource that will be returned.
     */
    @NonNull
    public synchronized <T, R> List<Class<R>> getResourceClasses(
            @NonNull Class<T> input, @NonNull Class<R> output) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keys) {
            List<Entry<?, ?>> entries = this.entries.get(key);
            if (entries == null) {
                continue;
            }
            for (Entry<?, ?> entry : entries) {
                if (entry.handles(input, output)) {
                    if (!result.contains((Class<R>) entry.resourceClass)) {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
        }

        return result;
    }

    public synchronized void reorderBuckets(@NonNull List<String> bucketPriorities) {
        List<String> previousKeys = new ArrayList<>(keys);
        keys.clear();
        keys.addAll(bucketPriorities);
        for (String previousKey : previousKeys) {
            if (!bucketPriorities.contains(previousKey)) {
                keys.add(previousKey);
            }
        }
    }

    /**
     * Returns all registered {@link ResourceDecoder}s that can handle the given model class and
     * data class, in bucket order.
     *
     * @param modelClass The model class to match against registered decoders.
     * @param dataClass  The data class to match against registered decoders.
     * @param <Model>    The type of the model.
     * @param <Data>     The type of the data.
     */
    @NonNull
    public synchronized <Model, Data> List<ResourceDecoder<Model, Data>> getLoaders(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass) {
        List<ResourceDecoder<Model, Data>> loaders = new ArrayList<>();
        for (String key : keys) {
            List<Entry<?, ?>> entries = this.entries.get(key);
            if (entries == null) {
                continue;
            }

            for (Entry<?, ?> entry : entries) {
                if (entry.handles(modelClass, dataClass)) {
                    loaders.add((ResourceDecoder<Model, Data>) entry.decoder);
                }
            }
        }

        return loaders;
    }

    /**
     * Appends a {@link ResourceDecoder} to the given bucket.
     *
     * @param bucket     A string to group registered decoders.
     * @param decoder    The decoder to register.
     * @param modelClass The data class the decoder accepts.
     * @param dataClass  The resource class the decoder produces.
     * @param <Model>    The data type.
     * @param <Data>     The resource type.
     */
    public synchronized <Model, Data> void append(
            @NonNull String bucket,
            @NonNull ResourceDecoder<Model, Data> decoder,
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass) {
        getOrCreateEntries(bucket).add(new Entry<>(modelClass, dataClass, decoder));
    }

    @NonNull
    private synchronized List<Entry<?, ?>> getOrCreateEntries(@NonNull String bucket) {
        if (!keys.contains(bucket)) {
            keys.add(bucket);
        }
        List<Entry<?, ?>> entries = this.entries.get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            this.entries.put(bucket, entries);
        }
        return entries;
    }

    private static class Entry<Model, Data> {
        private final Class<Model> dataClass;
        final ResourceDecoder<Model, Data> decoder;
        @NonNull
        final Class<Data> resourceClass;

        public Entry(
                @NonNull Class<Model> dataClass,
                @NonNull Class<Data> resourceClass,
                ResourceDecoder<Model, Data> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        /**
         * Return true if decoder can handle for the given input and output classes.
         */
        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> resourceClass) {
            return this.dataClass.isAssignableFrom(modelClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
