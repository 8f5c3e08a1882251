package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Legacy interface used to apply options and register components.
 */
@Deprecated
public interface LegacyGlideModule {
    /**
     * Applies options to the builder of the global instance.
     *
     * @param context Application context.
     * @param builder Builder used to construct the single global instance.
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

    /**
     * Registers components.
     *
     * @param context  Application context.
     * @param glide    The instance that components are registered for.
     * @param registry The registry to register components in.
     */
    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
