/*
 * Pairs a bitmap with an optional URL; the bitmap is fixed once built, while url stays public and
 * may be reassigned or left null.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 位图结果类
 * 包装位图及其关联的URL
 */
public final class BitmapResult {
    public @NonNull final Bitmap bitmap;
    public @Nullable String url;
    
    public BitmapResult(@NonNull Bitmap bitmap, @Nullable String url) {
        this.bitmap = bitmap;
        this.url = url;
    }
}
