/*
 * Turns an Android resource id into an android.resource URI built from the resource's package,
 * type and entry names, then hands loading to a Uri model loader. handles accepts every id; a
 * failed name lookup shows up only as a null from buildLoadData. The nested factories choose the
 * delegate. Three ask the MultiModelLoaderFactory for a Uri loader with the matching data class.
 * UriFactory wraps IdentityModelLoader, so the built URI itself becomes the loaded data.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

/**
 * Android Resource 资源到对应 URI 的包装器。
 * <p>
 * 用于将 Android 资源 ID 转换为 Uri，
 * 然后交给后续的 Uri 加载器处理。
 * </p>
 *
 * <h3>URI 格式：</h3>
 * <pre>
 * android.resource://[package]/[type]/[name]
 * </pre>
 *
 * @param <Data> 从 Uri 加载的数据类型
 */
public class ResourceUriLoader<Data> implements ModelLoader<Integer, Data> {
  private final Resources resources;
  /**
   * This delegate receives the built URI, and its data type fixes this loader's Data.
   */
  private final ModelLoader<Uri, Data> uriLoader;

  public ResourceUriLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }

  @Override
  public boolean handles(@NonNull Integer resourceId) {
    // Always true, because validity is known only after the name lookups done in buildLoadData.
    return true;
  }

  @Override
  public LoadData<Data> buildLoadData(
      @NonNull Integer resourceId, int width, int height, @NonNull Options options) {
    // 构建资源URI
    Uri resourceUri = buildResourceUri(resourceId);
    // An id with no resource yields no load data instead of an exception.
    if (resourceUri == null) {
      return null;
    }
    // Width, height and options pass through unchanged.
    return uriLoader.buildLoadData(resourceUri, width, height, options);
  }

  /**
   * 构建 Android Resource URI。
   * <p>
   * URI 格式：android.resource://[package]/[type]/[name]
   * </p>
   *
   * @param resourceId Android 资源 ID
   * @return 对应的 URI，如果资源 ID 无效则返回 null
   */
  @Nullable
  private Uri buildResourceUri(Integer resourceId) {
    try {
      // 获取资源包名
      String packageName = resources.getResourcePackageName(resourceId);
      // 获取资源类型
      String typeName = resources.getResourceTypeName(resourceId);
      // 获取资源条目名称
      String entryName = resources.getResourceEntryName(resourceId);

      // 构建 URI
      return Uri.parse(
          ContentResolver.SCHEME_ANDROID_RESOURCE
              + "://"
              + packageName
              + "/"
              + typeName
              + "/"
              + entryName);
    } catch (Resources.NotFoundException e) {
      // The warning is gated on the ResourceLoader tag's WARN level and carries the exception for
      // its stack trace.
      if (Log.isLoggable("ResourceLoader", Log.WARN)) {
        Log.w("ResourceLoader", "Received invalid resource id: " + resourceId, e);
      }
      return null;
    }
  }

  /**
   * 工厂类：创建 Integer（资源ID）到 InputStream 的加载器。
   */
  public static class InputStreamFactory implements ModelLoaderFactory<Integer, InputStream> {
    private final Resources resources;

    public InputStreamFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, InputStream> build(
        MultiModelLoaderFactory multiFactory) {
      // The delegate is whichever Uri to InputStream loader the multi factory returns at build
      // time.
      return new ResourceUriLoader<>(resources, multiFactory.build(Uri.class, InputStream.class));
    }
  }

  /**
   * 工厂类：创建 Integer（资源ID）到 Uri 的加载器。
   */
  public static class UriFactory implements ModelLoaderFactory<Integer, Uri> {
    private final Resources resources;

    public UriFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, Uri> build(
        MultiModelLoaderFactory multiFactory) {
      // The multi factory is not used here; the identity loader returns the URI itself as data, so
      // no stream is opened.
      return new ResourceUriLoader<>(resources, IdentityModelLoader.getInstance());
    }
  }

  /**
   * 工厂类：创建 Integer（资源ID）到 AssetFileDescriptor 的加载器。
   */
  public static final class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
    private final Resources resources;

    public AssetFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, AssetFileDescriptor> build(
        MultiModelLoaderFactory multiFactory) {
      // Same pattern as InputStreamFactory, but for AssetFileDescriptor data.
      return new ResourceUriLoader<>(
          resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }
  }

  /**
   * 工厂类：创建 Integer（资源ID）到 ParcelFileDescriptor 的加载器。
   */
  public static class ParcelFileDescriptorFactory
      implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
    private final Resources resources;

    public ParcelFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, ParcelFileDescriptor> build(
        MultiModelLoaderFactory multiFactory) {
      // Same pattern again, but for ParcelFileDescriptor data.
      return new ResourceUriLoader<>(
          resources, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }
  }
}
