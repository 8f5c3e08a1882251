/*
 * Something that can be dispatched as an event.
 */
package unnamed;

public interface EventData {
    void dispatch();
}
