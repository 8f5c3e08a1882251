package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;

/**
 * A class for loading asset Uris via {@link AssetManager}.
 *
 * @param <Data> The type of data retrieved via asset {@link android.net.Uri}, for example {@link
 *     InputStream}.
 */
public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
  private static final int ASSET_PREFIX_LENGTH =
      (ContentResolver.SCHEME_FILE + ":///android_asset/").length();

  private final AssetManager assetManager;
  private final AssetFetcherFactory<Data> factory;

  /** A factory for opening assets. */
  public interface AssetFetcherFactory<Data> {
    /**
     * Builds a data fetcher for loading data from the given {@link AssetManager} and asset path.
     *
     * @param assetManager The asset manager.
     * @param path An asset path.
     * @return The data fetcher.
     */
    DataFetcher<Data> buildFetcher(AssetManager assetManager, String path);
  }

  /**
   * Constructor for a AssetUriLoader that loads data for assets from Uris.
   *
   * @param assetManager The AssetManager to use to load assets.
   * @param factory The factory to use to create {@link DataFetcher}s for the data.
   */
  public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
    this.assetManager = assetManager;
    this.factory = factory;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull com.bumptech.glide.load.Options options) {
    return new LoadData<>(new UriKey(uri),
        factory.buildFetcher(assetManager, uri.toString().substring(ASSET_PREFIX_LENGTH)));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0));
  }

  /** Factory for loading {@link InputStream}s from Uris. */
  public static class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>,
      AssetFetcherFactory<InputStream> {
    private final AssetManager assetManager;

    public AssetStreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String path) {
      return new AssetStreamFetcher(assetManager, path);
    }

  }

  /** Factory for loading {@link ParcelFileDescriptor}s from Uris. */
  public static class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri,
      ParcelFileDescriptor>, AssetFetcherFactory<ParcelFileDescriptor> {
    private final AssetManager assetManager;

    public AssetFileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String path) {
      return new AssetFileDescriptorFetcher(assetManager, path);
    }
  }
}
