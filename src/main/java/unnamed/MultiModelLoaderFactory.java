/*
 * Keeps factories registered by model and data class. build collects a loader from each factory
 * whose classes fit the request. One match is returned as it is, and several are wrapped so the
 * first loader that handles a model serves it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.util.ArrayList;
import java.util.List;

/** Keeps the registered factories and builds the loader for a model and data class. */
public class MultiModelLoaderFactory {
    /**
     * Registration order is kept, and it is the order in which matching loaders are tried.
     */
    private final List<Entry<?, ?>> entries = new ArrayList<>();

    /**
     * Duplicate registrations are not checked; each one adds another entry.
     */
    public synchronized <Model, Data> void append(@NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        entries.add(new Entry<>(modelClass, dataClass, factory));
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass) {
        List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                // The cast is unchecked and holds only while each factory builds loaders for the
                // classes it was registered under.
                loaders.add((ModelLoader<Model, Data>) entry.factory.build(this));
            }
        }
        if (loaders.isEmpty()) {
            throw new IllegalStateException("No loader for " + modelClass + " -> " + dataClass);
        }
        return loaders.size() == 1 ? loaders.get(0) : new FirstHandlingLoader<>(loaders);
    }

    private static class Entry<Model, Data> {
        final Class<Model> modelClass;
        final Class<Data> dataClass;
        final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        Entry(Class<Model> modelClass, Class<Data> dataClass,
                ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    /** Hands each model to the first loader that handles it. */
    private static class FirstHandlingLoader<Model, Data> implements ModelLoader<Model, Data> {
        /**
         * Tried in registration order.
         */
        private final List<ModelLoader<Model, Data>> loaders;

        FirstHandlingLoader(List<ModelLoader<Model, Data>> loaders) {
            this.loaders = loaders;
        }

        @Nullable
        @Override
        public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
            // Stops at the first loader that handles the model and returns its result as it is,
            // even when that result is null.
            for (ModelLoader<Model, Data> loader : loaders) {
                if (loader.handles(model)) {
                    return loader.buildLoadData(model, width, height, options);
                }
            }
            // Reached only when no loader handles the model.
            return null;
        }

        @Override
        public boolean handles(@NonNull Model model) {
            // True if any loader handles the model, so it fits buildLoadData above.
            for (ModelLoader<Model, Data> loader : loaders) {
                if (loader.handles(model)) {
                    return true;
                }
            }
            return false;
        }
    }
}
