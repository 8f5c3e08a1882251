/*
 * Forwards the waterfall callbacks of one slot to the game's AdListener2, tagging each call with
 * the slot's adId so one game listener can serve many slots. The AdData and RewardEvent given by
 * the waterfall are not passed on. Both result callbacks report a failure with the result's
 * message.
 */
package unnamed;

// The game's listener as a waterfall callback: loaded, shown, clicked, reward and
// closed go to the game's events of that name, and the two results = failed.
public class AdListenerWrapper implements AdCallback {
    private final AdListener2 listener;
    private final int adId;

    private AdListenerWrapper(AdListener2 listener, int adId) {
        this.listener = listener;
        this.adId = adId;
    }

    /**
     * Each call builds a new wrapper, but two wraps of the same listener object with the same adId
     * are equal, so collections can find or remove an earlier wrap.
     */
    public static AdListenerWrapper wrap(AdListener2 listener, int adId) {
        return new AdListenerWrapper(listener, adId);
    }

    public int getAdId() {
        return adId;
    }

    /**
     * Listeners are compared by reference, not by their own equals, which matches the identity
     * hash used below.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AdListenerWrapper && ((AdListenerWrapper) o).listener == listener
                && ((AdListenerWrapper) o).adId == adId;
    }

    @Override
    public int hashCode() {
        // Combines the listener's identity hash with adId, so a listener wrapped for slot 3 and
        // for slot 4 hashes differently.
        return System.identityHashCode(listener) * 31 + adId;
    }

    @Override
    public void onLoaded(AdData adData) {
        listener.onAdLoaded(adId);
    }

    @Override
    public void onShown(AdData adData) {
        listener.onAdShow(adId);
    }

    @Override
    public void onClicked(AdData adData) {
        listener.onAdClick(adId);
    }

    @Override
    public void onReward(AdData adData, RewardEvent event) {
        listener.onAdReward(adId);
    }

    @Override
    public void onClosed(AdData adData) {
        listener.onAdClose(adId);
    }

    /**
     * A null result still reaches the game, as a failure with a null message.
     */
    @Override
    public void onResult(AdResult result) {
        listener.onAdFailed(adId, result == null ? null : result.getMessage());
    }

    @Override
    public void onAdResult(AdData adData, AdResult result) {
        listener.onAdFailed(adId, result == null ? null : result.getMessage());
    }
}
