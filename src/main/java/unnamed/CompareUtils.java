package unnamed;

public final class CompareUtils extends BaseUtils {
    public static <T extends Comparable<?>> int compare(T x, T y) {
        return Comparisons.compareValues(x, y);
    }
}
