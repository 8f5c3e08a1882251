package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * 一个恒等转码器，将资源转换为它本身。
 * 用于在不需要实际转换的情况下保持类型一致性。
 *
 * <h3>使用方式：</h3>
 * <pre>
 * // 获取恒等转码器实例
 * ResourceTranscoder&lt;Bitmap, Bitmap&gt; transcoder = IdentityTranscoder.getInstance();
 *
 * // 转码操作会原样返回资源
 * Resource&lt;Bitmap&gt; input = ...;
 * Resource&lt;Bitmap&gt; output = transcoder.transcode(input, options);
 * // output == input（完全相同的资源引用）
 * </pre>
 *
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /** 单例实例 */
  private static final IdentityTranscoder<?> instance = new IdentityTranscoder<>();

  /**
   * 获取恒等转码器的单例实例。
   * 返回的实例可以用于任何类型 Z 的转码，
   * 因为它只是原样返回资源而不做任何修改。
   *
   * @param <Z> 资源类型
   * @return 恒等转码器实例
   */
  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> getInstance() {
    return (ResourceTranscoder<Z, Z>) instance;
  }

  /**
   * 恒等转换实现，将传入的资源原样返回。
   *
   * @param toTranscode 待转换的资源
   * @param options 转码选项配置（被忽略）
   * @return 传入的原始资源（相同的引用）
   */
  @Override
  @Nullable
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
    // 恒等转换：直接返回输入资源，不做任何修改
    return toTranscode;
  }
}
