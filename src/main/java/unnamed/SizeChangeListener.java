/*
 * Single callback that receives a width and a height when a size change is reported to it.
 */
package unnamed;

public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
