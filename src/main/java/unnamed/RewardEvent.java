/*
 * Holds an info object that is set by its producer; nothing here reads it back.
 */
package unnamed;

public class RewardEvent {
    private Object info;

    public void setInfo(Object info) {
        this.info = info;
    }
}
