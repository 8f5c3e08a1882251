/*
 * Subclass of AlarmTask whose only constructor passes null upward.
 */
package unnamed;

class DefaultSlot extends AlarmTask {

    /**
     * 默认构造
     */
    protected DefaultSlot() {
        super(null);
    }

}
