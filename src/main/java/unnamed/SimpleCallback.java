/*
 * Forwards a close to the ad until release drops the reference; after that, onClosed does nothing.
 */
package unnamed;

public class SimpleCallback {
    private BaseUnityAd showOptions;

    public SimpleCallback(BaseUnityAd showOptions) {
        this.showOptions = showOptions;
    }

    public void onClosed() {
        if (showOptions != null) {
            showOptions.onAdClosed();
        }
    }

    public void release() {
        showOptions = null;
    }
}
