/*
 * Converts a Glide Bitmap resource into a BitmapDrawable resource bound to the Resources given at
 * construction. The constructor rejects null Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

  private final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    Preconditions.checkNotNull(resources);
    this.resources = resources;
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(
          @NonNull Resource<Bitmap> toConvert, @NonNull Options options) {
    // Wraps the incoming bitmap resource together with the stored Resources. The options argument
    // is not used.
    return LazyBitmapDrawableResource.obtain(
            resources, toConvert);
  }
}
