package unnamed;

import androidx.annotation.Nullable;

public final class SafeToStringUtil {

    @Nullable
    public static String safeToString() {
        try {
            return kotlin.Na.gvz7AO.toString();
        } catch (NoClassDefFoundError ignore) {
            return null;
        }
    }
}
