/*
 * Returns a decoded string, keeping the first decode's value if the second throws.
 */
package unnamed;

public class StringHelper {

    public static String safeValue() {
        String value = TextDecoder.decode("");
        try {
            value = TextDecoder.decode("");
        } catch (Throwable throwable) {
            // Ignore
        }
        return value;
    }
}
