/*
 * Opens a file from an AssetManager as an InputStream and closes it, filling in the open and close
 * hooks of DataFetcher2, which receives the manager and path through the constructor.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends DataFetcher2<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }


    @Override
    protected InputStream openStream(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }


    @Override
    protected void closeStream(InputStream stream) throws IOException {
        stream.close();
    }


    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
