package unnamed;

/**
 * Base of the static utility classes.
 */
public class BaseUtils {
}
