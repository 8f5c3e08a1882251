/*
 * Glide transformation that returns each resource unchanged and adds nothing to the disk cache
 * key, shared through one cached instance.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A no-op implementation of {@link com.bumptech.glide.load.Transformation}.
 *
 * @param <T> The type of the {@link com.bumptech.glide.load.engine.Resource}.
 */
public final class EmptyTransformation<T> implements com.bumptech.glide.load.Transformation<T> {

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  /**
   * One instance serves every T because transform never touches the resource type; get only casts
   * it, hence the suppressed unchecked warning.
   */
  private static final com.bumptech.glide.load.Transformation<?> INSTANCE =
      new EmptyTransformation<>();

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> EmptyTransformation<T> get() {
    return (EmptyTransformation<T>) INSTANCE;
  }

  private EmptyTransformation() {}
}
