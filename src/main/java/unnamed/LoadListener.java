package unnamed;

// Called by AdLoadTask: onLoaded on load (null when it failed), onShown when the ad
// opened, onClicked on a click, onDestroyed on close, onResult on show failure or reward.
public interface LoadListener {
    void onLoaded(AdData adData);

    void onShown(AdData adData);

    void onClicked(AdData adData);

    void onDestroyed(AdData adData);

    void onResult(AdData adData, AdResult result);

    void onResult(AdData adData, RewardEvent event);
}
