package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 可绘制对象的字节转码器。
 * 将 Drawable 资源转换为字节数组，根据 Drawable 的类型分别使用不同的转码器：
 * <ul>
 *   <li>BitmapDrawable：将其位图交给位图转码器</li>
 *   <li>GifDrawable：交给 GIF 转码器</li>
 * </ul>
 *
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  /** 用于包装 Bitmap 资源的池 */
  private final BitmapPool bitmapPool;
  /** 位图到字节数组的转码器 */
  private final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
  /** GIF Drawable 到字节数组的转码器 */
  private final ResourceTranscoder<GifDrawable, byte[]> gifEncoder;

  /**
   * 创建可绘制对象字节转码器实例。
   *
   * @param bitmapPool Bitmap 池
   * @param bitmapEncoder 位图转字节转码器
   * @param gifEncoder GIF 转字节转码器
   */
  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapEncoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapEncoder = bitmapEncoder;
    this.gifEncoder = gifEncoder;
  }

  /**
   * 执行转码操作，根据 Drawable 的具体类型选择合适的转码器。
   *
   * @param toTranscode 待转码的 Drawable 资源
   * @param options 加载选项配置
   * @return 转码后的字节数组资源，如果无法识别类型则返回 null
   */
  @Override
  public @Nullable Resource<byte[]> transcode(
      @NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
    // 获取 Drawable 实例
    Drawable drawable = toTranscode.get();

    if (drawable instanceof BitmapDrawable) {
      // 处理 BitmapDrawable：提取 Bitmap 并使用位图转码器
      Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
      Resource<Bitmap> bitmapResource = BitmapResource.obtain(bmp, bitmapPool);
      return bitmapEncoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      // 处理 GifDrawable：使用 GIF 转码器
      return gifEncoder.transcode(castToGif(toTranscode), options);
    } else {
      // 不支持的 Drawable 类型
      return null;
    }
  }

  /**
   * 类型转换辅助方法，将 Drawable 资源转换为 GifDrawable 资源。
   * 此方法内部进行了未检查的类型转换，调用前应确保类型正确。
   *
   * @param toCast 待转换的 Drawable 资源
   * @return 转换后的 GifDrawable 资源
   */
  @NonNull
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Resource<GifDrawable> castToGif(@NonNull Resource<Drawable> toCast) {
    // 调用方已通过 instanceof 确认了类型。
    return (Resource<GifDrawable>) (Resource) toCast;
  }
}
