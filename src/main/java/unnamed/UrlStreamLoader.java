package unnamed;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;

/**
 * URL 到 InputStream 的模型加载器。将 {@link URL} 包装为 {@link GlideUrl}
 * 后交给对应的加载器处理。
 *
 */
public class UrlStreamLoader implements ModelLoader<URL, InputStream> {
  private final ModelLoader<GlideUrl, InputStream> glideUrlLoader;

  /**
   * 创建指定 {@link ModelLoader} 的实例。
   */
  public UrlStreamLoader(ModelLoader<GlideUrl, InputStream> glideUrlLoader) {
    this.glideUrlLoader = glideUrlLoader;
  }

  /**
   * 处理所有 URL。
   */
  @Override
  public boolean handles(@NonNull URL url) {
    return true;
  }

  /**
   * 将 URL 包装为 GlideUrl 并构建加载数据。
   */
  @Override
  public LoadData<InputStream> buildLoadData(
      @NonNull URL url, int width, int height, @NonNull Options options) {
    GlideUrl glideUrl = new GlideUrl(url);
    return glideUrlLoader.buildLoadData(glideUrl, width, height, options);
  }

  /**
   * 创建将 URL 模型转换为 InputStream 的加载器的工厂类。
   */
  public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

    /**
     * 使用 GlideUrl 到 InputStream 的加载器构建。
     */
    @Override
    @NonNull
    public ModelLoader<URL, InputStream> build(
        MultiModelLoaderFactory multiFactory) {
      return new UrlStreamLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }
  }
}
