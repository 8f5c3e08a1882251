/*
 * A DataFetcher2 that opens an asset as a ParcelFileDescriptor and closes it when done.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

public class AssetFileDescriptorFetcher extends DataFetcher2<ParcelFileDescriptor> {
    public AssetFileDescriptorFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    protected ParcelFileDescriptor openStream(AssetManager assetManager, String path) throws IOException {
        // AssetManager.openFd works only for assets stored uncompressed; a compressed asset throws
        // an IOException here.
        return assetManager.openFd(path).getParcelFileDescriptor();
    }

    @Override
    protected void closeStream(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
