/*
 * Callback for four edge values, given in top, right, bottom, left order.
 */
package unnamed;

public interface BoundsListener {
    void onBounds(int top, int right, int bottom, int left);
}
