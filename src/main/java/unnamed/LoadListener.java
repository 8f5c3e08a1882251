package unnamed;

// Called by AdLoadTask: onLoaded on load (null when it failed), onClosed when the ad
// opened, onFailed on a click, onDestroyed on close, onResult on show failure or reward.
public interface LoadListener {
    void onLoaded(AdData adData);

    void onClosed(AdData adData);

    void onFailed(AdData adData);

    void onDestroyed(AdData adData);

    void onResult(AdData adData, AdResult result);

    void onResult(AdData adData, RewardEvent event);
}
