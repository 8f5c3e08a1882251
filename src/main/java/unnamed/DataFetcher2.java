/*
 * Glide fetcher for one asset path. loadData opens the data at once on the calling thread and
 * hands it to the callback, and cleanup closes it. Subclasses decide what is opened and how it is
 * closed.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/** Fetches data from a path under the app's assets. */
public abstract class DataFetcher2<T> implements DataFetcher<T> {
    private final String assetPath;
    private final AssetManager assetManager;
    /**
     * Kept so cleanup can close what loadData opened.
     */
    private T data;

    public DataFetcher2(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            data = openStream(assetManager, assetPath);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        // Nothing was opened, so there is nothing to close.
        if (data == null) {
            return;
        }
        try {
            // Close errors are dropped, since the data has already been handed on.
            closeStream(data);
        } catch (IOException e) {
            // Ignored.
        }
    }

    /**
     * Nothing to stop: loadData finishes within its own call.
     */
    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    protected abstract T openStream(AssetManager assetManager, String path) throws IOException;

    protected abstract void closeStream(T data) throws IOException;
}
