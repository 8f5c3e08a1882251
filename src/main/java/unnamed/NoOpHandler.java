/*
 * A static handle method accepts EventData and does nothing with it.
 */
package unnamed;

public final class NoOpHandler {
    public static void handle(EventData eventData) {
    }
}
