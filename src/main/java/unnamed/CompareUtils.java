/*
 * Delegates to Kotlin compareValues, which sorts null before any non-null value.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

public final class CompareUtils extends BaseUtils {
    public static <T extends Comparable<?>> int compare(T x, T y) {
        return ComparisonsKt.compareValues(x, y);
    }
}
