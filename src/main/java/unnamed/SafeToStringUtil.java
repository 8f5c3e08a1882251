/*
 * Returns Kotlin Unit's string form, or null when the Kotlin standard library cannot be loaded.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class SafeToStringUtil {

    @Nullable
    public static String safeToString() {
        try {
            return kotlin.Unit.INSTANCE.toString();
        } catch (NoClassDefFoundError ignore) {
            return null;
        }
    }
}
