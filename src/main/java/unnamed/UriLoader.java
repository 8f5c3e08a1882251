package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link ModelLoader} for translating {@link Uri} models with http(s) scheme to
 * {@link GlideUrl} models, delegating the load to a {@link GlideUrl} loader.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  private static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<String>(Arrays.asList("http", "https")));

  private final ModelLoader<GlideUrl, Data> urlLoader;

  /**
   * Constructor for UriLoader.
   *
   * @param urlLoader a GlideUrl loader to handle translated url load requests.
   */
  public UriLoader(final ModelLoader<GlideUrl, Data> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull com.bumptech.glide.load.Options options) {
    GlideUrl urlModel = new GlideUrl(uri.toString());
    return this.urlLoader.buildLoadData(urlModel, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  /** Factory for streams. */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

    @Override
    @NonNull
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
    }
  }
}
